/*
 * A StickyListHeadersListView subclass that adds nothing. Both constructors pass the Context and
 * XML attributes straight to the library view.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class JKHeaderListView extends StickyListHeadersListView {

	public JKHeaderListView(Context context) {
		super(context);
	}

	public JKHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
