package com.DalbeTo.Control;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

public class JKPullToRefresh extends SwipeRefreshLayout {

	/**
	 * Passes the subclass's Context to SwipeRefreshLayout. Only subclasses or this package can call it.
	 */
	protected JKPullToRefresh(Context context) {
		super(context);
	}

}
