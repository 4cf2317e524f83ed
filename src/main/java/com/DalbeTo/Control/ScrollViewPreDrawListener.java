/*
 * One-shot pre-draw hook that adds JKBaseScrollView's header and footer to its content once that
 * view hierarchy exists.
 */
package com.DalbeTo.Control;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Before the first draw, puts the header first and the footer last in the scroll view's single
 * child, then unregisters itself.
 */
class ScrollViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final JKBaseScrollView scrollView;

	ScrollViewPreDrawListener(JKBaseScrollView owner) {
		scrollView = owner;
	}

	@Override
	public boolean onPreDraw() {
		// Removed first so the insertion runs only once; adding views starts another layout and
		// draw pass, which would otherwise call this again.
		scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
		// The cast assumes the scroll view's only child is a ViewGroup.
		ViewGroup content = (ViewGroup) scrollView.getChildAt(0);
		if (scrollView.headerView != null)
			content.addView(scrollView.headerView, 0);
		if (scrollView.footerView != null)
			content.addView(scrollView.footerView);
		// Returning true lets the current draw go ahead.
		return true;
	}
}
