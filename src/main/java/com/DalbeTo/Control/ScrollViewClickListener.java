/*
 * Click handler for JKBaseScrollView's footer that starts a load-more by moving the shared state
 * from STATE_IDLE to STATE_FOOTER_LOADING.
 */
package com.DalbeTo.Control;

import android.view.View;

/**
 * Footer tap: from idle with load-more allowed, shows the footer as loading and asks for more.
 */
class ScrollViewClickListener implements View.OnClickListener {
	final JKBaseScrollView scrollView;

	ScrollViewClickListener(JKBaseScrollView owner) {
		scrollView = owner;
	}

	@Override
	public void onClick(View v) {
		// Taps while load-more is off or in any state other than idle are ignored, so one tap
		// sends at most one request.
		if (scrollView.loadMoreEnabled && scrollView.state == JKBaseScrollView.STATE_IDLE) {
			scrollView.state = JKBaseScrollView.STATE_FOOTER_LOADING;
			scrollView.settleFooter(false);
			scrollView.notifyLoadMore();
		}
	}
}
