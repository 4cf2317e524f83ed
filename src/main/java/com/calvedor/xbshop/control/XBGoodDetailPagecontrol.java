/*
 * Forwards both standard view constructors to JKPageControl and adds nothing, so it can be created
 * in code or from XML.
 */
package com.calvedor.xbshop.control;

import android.content.Context;
import android.util.AttributeSet;

import com.DalbeTo.Control.JKPageControl;

public class XBGoodDetailPagecontrol extends JKPageControl {
	public XBGoodDetailPagecontrol(Context context) {
		super(context);
	}

	public XBGoodDetailPagecontrol(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
