package com.DalbeTo.Control;

import android.content.Context;
import android.util.AttributeSet;

import org.taptwo.android.widget.ViewFlow;

/**
 * Keeps the constructor Context in context for subclasses.
 */
public class JKPageControl extends ViewFlow {
	protected Context context;

	public JKPageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public JKPageControl(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * The index is widened to long for the inherited a call, and then b runs.
	 */
	public void snapToPage(int index) {
		a((long) index);
		b();
	}

	public void setPageChangeListener(ItemScrollCallback listener) {
		b = listener;
	}

	public void setLooping(boolean isLooping) {
		c = isLooping;
	}

	public boolean isLooping() {
		return c;
	}

}
