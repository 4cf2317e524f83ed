/*
 * A JKBaseListView with both header and footer switched off. The two create methods disable them
 * and return null instead of a view, and every state callback is empty, so no refresh or load-more
 * UI is built or updated here.
 */
package com.calvedor.xbshop.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.DalbeTo.Control.JKBaseListView;

public class XBDefaultListView extends JKBaseListView {

	public XBDefaultListView(Context context) {
		super(context);
	}

	public XBDefaultListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected LinearLayout createHeaderView(LayoutInflater inflater) {
		setHeaderEnabled(false);
		return null;
	}

	@Override
	protected void onHeaderHide() {

	}

	@Override
	protected LinearLayout createFooterView(LayoutInflater inflater) {
		setFooterEnabled(false, 0);
		return null;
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
	protected void onHeaderPulledBack() {

	}

	@Override
	protected void onHeaderPulled() {

	}

	@Override
	protected void onFooterClosing() {

	}

	@Override
	protected void onRefreshing() {

	}

}
