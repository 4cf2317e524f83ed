/*
 * A headerless list view whose footer is the fixed search_history_footer layout. The footer is
 * enabled with 0 as its second argument, where the load-more lists pass 1. Every state callback is
 * empty, so the footer content never changes here.
 */
package com.calvedor.xbshop.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.DalbeTo.Control.JKBaseListView;
import com.calvedor.xbshop.R;

public class XBSearchHistoryListView extends JKBaseListView {

	public XBSearchHistoryListView(Context context) {
		super(context);
	}

	public XBSearchHistoryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected LinearLayout createHeaderView(LayoutInflater inflater) {
		setHeaderEnabled(false);
		return null;
	}

	@Override
	protected void onHeaderPulled() {

	}

	@Override
	protected LinearLayout createFooterView(LayoutInflater inflater) {
		setFooterEnabled(true, 0);
		// The footer is returned without keeping references to its views, so this class cannot
		// update it later.
		return (LinearLayout) inflater.inflate(R.layout.search_history_footer,
				null);
	}

	@Override
	protected void onHeaderPulledBack() {

	}

	@Override
	protected void onHeaderHide() {

	}

	@Override
	protected void onFooterReleased() {

	}

	@Override
	protected void onFooterShow() {

	}

	@Override
	protected void onReleaseToRefresh() {

	}

	@Override
	protected void onFooterClosing() {

	}

	@Override
	protected void onRefreshing() {

	}

}
