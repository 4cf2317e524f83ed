/*
 * Listens to JKBaseScrollView's header-open animator. Only the end event acts: it switches the
 * header to its refreshing display and then notifies the refresh listener.
 */
package com.DalbeTo.Control;

import com.nineoldandroids.animation.Animator;

/**
 * When the header has opened in full, shows its loading state and asks for the refresh.
 */
class ScrollViewAnimatorListener implements Animator.AnimatorListener {
	final JKBaseScrollView scrollView;

	ScrollViewAnimatorListener(JKBaseScrollView owner) {
		scrollView = owner;
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// The display changes first, so the header already shows loading when the refresh callback
		// runs.
		scrollView.onRefreshing();
		scrollView.notifyRefresh();
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}
}
