/*
 * A JKBaseScrollView with both the pull-down header and the footer switched off. createHeader and
 * createFooter disable them and return null, and every other hook is empty, so no refresh UI is
 * built or updated here.
 */
package com.calvedor.xbshop.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.DalbeTo.Control.JKBaseScrollView;

public class XBScrollView extends JKBaseScrollView {

	public XBScrollView(Context context) {
		super(context);
	}

	public XBScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected LinearLayout createHeader(LayoutInflater inflater) {
		// Returning null goes with disabling the header, so the empty header hooks have no views
		// to touch.
		setHeaderEnabled(false);
		return null;
	}

	@Override
	protected void onFooterIdle() {

	}

	@Override
	protected void onHeaderPulled() {

	}

	@Override
	protected LinearLayout createFooter(LayoutInflater inflater) {
		setFooterMode(false, 0);
		return null;
	}

	@Override
	protected void onHeaderPulledBack() {

	}

	@Override
	protected void onReleaseToRefresh() {

	}

	@Override
	protected void onRefreshing() {

	}

	@Override
	protected void onFooterLoadingMore() {

	}

	@Override
	protected void onHeaderReleased() {

	}

	@Override
	protected void onFooterClosing() {

	}

}
