/*
 * Brackets the toggle animation: it dims the text to alphaStart at the start, and at the end
 * clears the animation, drops the owner's animating flag and brings the text back to full opacity.
 */
package com.DalbeTo.Control;

import android.view.animation.Animation;

/**
 * Dims the text when the toggle animation starts; at its end clears it and ends the animating
 * state.
 */
class ExpandableTextAnimationListener implements Animation.AnimationListener {
	final JKExpandableTextView expandableView;

	ExpandableTextAnimationListener(JKExpandableTextView owner) {
		expandableView = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		JKExpandableTextView.setViewAlpha(expandableView.textView, expandableView.alphaStart);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The flag is cleared only after clearAnimation, and opacity goes back to 1 so the text
		// isn't left dimmed once the animation ends.
		expandableView.clearAnimation();
		expandableView.animating = false;
		JKExpandableTextView.setViewAlpha(expandableView.textView, 1.0f);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
