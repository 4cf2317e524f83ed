/*
 * Once the list's animation ends, calls fireHeaderRefresh and then onRefreshing on the list, in
 * that order; the start, repeat and cancel callbacks do nothing.
 */
package com.DalbeTo.Control;

import com.nineoldandroids.animation.Animator;

class ListAnimatorListener implements Animator.AnimatorListener {
	final JKBaseListView listView;

	ListAnimatorListener(JKBaseListView listView) {
		this.listView = listView;
	}

	public void onAnimationCancel(Animator animator) {
	}

	public void onAnimationEnd(Animator animator) {
		listView.fireHeaderRefresh();
		listView.onRefreshing();
	}

	public void onAnimationRepeat(Animator animator) {
	}

	public void onAnimationStart(Animator animator) {
	}
}
