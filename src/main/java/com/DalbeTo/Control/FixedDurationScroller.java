/*
 * Scroller that replaces whatever duration it is asked for with the pager's scrollDuration, read
 * again at each scroll start, so page animations run at a configurable speed.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

class FixedDurationScroller extends Scroller {
	final JKViewPager pager;

	public FixedDurationScroller(JKViewPager owner, Context context, Interpolator interpolator) {
		super(context, interpolator);
		pager = owner;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Ignore received duration, use fixed one instead
		super.startScroll(startX, startY, dx, dy, pager.scrollDuration);
	}
}
