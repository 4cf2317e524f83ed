/*
 * Forwards both standard constructors to JKSlideMenu unchanged, so it can be built in code or XML.
 */
package com.calvedor.xbshop.control;

import android.content.Context;
import android.util.AttributeSet;

import com.DalbeTo.Control.JKSlideMenu;

public class XBMainSlide extends JKSlideMenu {
	public XBMainSlide(Context context) {
		super(context);
	}

	public XBMainSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
