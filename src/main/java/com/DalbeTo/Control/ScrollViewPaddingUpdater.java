/*
 * Writes each animated value into headerView's top padding, with the other sides set to 0.
 */
package com.DalbeTo.Control;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves the header's top padding while it hides.
 */
class ScrollViewPaddingUpdater implements ValueAnimator.AnimatorUpdateListener {
	final JKBaseScrollView scrollView;

	ScrollViewPaddingUpdater(JKBaseScrollView owner) {
		scrollView = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// The cast needs an animator producing Integer values; any other value type throws
		// ClassCastException.
		scrollView.headerView.setPadding(0, (Integer) animator.getAnimatedValue(), 0, 0);
	}
}
