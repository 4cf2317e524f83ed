/*
 * A CircleFlowIndicator subclass that adds nothing. Both constructors pass the Context and XML
 * attributes straight to the library indicator.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.util.AttributeSet;

import org.taptwo.android.widget.CircleFlowIndicator;

public class JKPageControlIndicator extends CircleFlowIndicator {

	public JKPageControlIndicator(Context context) {
		super(context);
	}

	public JKPageControlIndicator(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

	}

}
