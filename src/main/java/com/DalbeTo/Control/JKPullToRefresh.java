package com.DalbeTo.Control;

import android.support.v4.widget.SwipeRefreshLayout;

public class JKPullToRefresh extends SwipeRefreshLayout {

	/**
	 * Passes a null Context to SwipeRefreshLayout. Only subclasses or this package can call it.
	 */
	protected JKPullToRefresh() {
		super(null);
	}

}
