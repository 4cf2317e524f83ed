/*
 * Writes each animated value into footerView's top padding, with the other sides set to 0.
 */
package com.DalbeTo.Control;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves the footer's top padding while it animates out.
 */
class ScrollViewFooterPaddingUpdater implements ValueAnimator.AnimatorUpdateListener {
	final JKBaseScrollView scrollView;

	ScrollViewFooterPaddingUpdater(JKBaseScrollView owner) {
		scrollView = owner;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// The cast needs an animator that produces Integer values, such as ValueAnimator.ofInt;
		// any other value type throws ClassCastException.
		scrollView.footerView.setPadding(0, (Integer) animator.getAnimatedValue(), 0, 0);
	}
}
