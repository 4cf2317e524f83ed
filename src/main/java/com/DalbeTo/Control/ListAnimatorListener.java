package com.DalbeTo.Control;

import com.nineoldandroids.animation.Animator;

class ListAnimatorListener implements Animator.AnimatorListener {
	final JKBaseListView listView;

	ListAnimatorListener(JKBaseListView jKBaseListView) {
		this.listView = jKBaseListView;
	}

	public void onAnimationCancel(Animator paramAnimator) {
	}

	/**
	 * Only the end event acts; start, repeat and cancel are ignored.
	 */
	public void onAnimationEnd(Animator paramAnimator) {
		listView.fireHeaderRefresh();
		listView.onRefreshing();
	}

	public void onAnimationRepeat(Animator paramAnimator) {
	}

	public void onAnimationStart(Animator paramAnimator) {
	}
}
