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
	 * Starts the auto-flow: the value is its period in ms (callers pass 5000 or 15000), widened to long.
	 */
	public void startAutoFlow(int interval) {
		setFlowInterval(interval);
		startAutoFlow();
	}

	public void setPageChangeListener(ItemScrollCallback listener) {
		pageChangeListener = listener;
	}

	public void setLooping(boolean isLooping) {
		looping = isLooping;
	}

	public boolean isLooping() {
		return looping;
	}

}
