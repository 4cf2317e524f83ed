/*
 * Applies each animated integer value as the list header's top padding, with the other three
 * paddings held at zero, so the header moves with the animation.
 */
package com.DalbeTo.Control;

import com.nineoldandroids.animation.ValueAnimator;

class BottomPaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final JKBaseListView listView;

	BottomPaddingUpdateListener(JKBaseListView listView) {
		this.listView = listView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		listView.headerView.setPadding(0, (Integer)animator.getAnimatedValue(), 0, 0);
	}
}
