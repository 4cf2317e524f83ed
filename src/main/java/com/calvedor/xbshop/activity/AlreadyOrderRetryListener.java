/*
 * Retry tap for one order tab: it reloads that tab with load type 0 and passes back the switcher,
 * list, list view and adapter captured when the tab was set up, so the reload updates exactly
 * those objects and no other tab's. One instance is needed for each tab.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.JKViewSwitcher;
import com.calvedor.xbshop.adapter.OrderListAdapter;
import com.calvedor.xbshop.control.XBOrderListView;

import java.util.ArrayList;

class AlreadyOrderRetryListener implements View.OnClickListener {
	private final JKViewSwitcher switcher;
	private final int tab;
	private final OrderListAdapter adapter;
	private final ArrayList list;
	private final XBOrderListView listView;
	final XBAlreadyOrderActivity activity;
	
	AlreadyOrderRetryListener(XBAlreadyOrderActivity activity, int tab, JKViewSwitcher switcher, ArrayList list, XBOrderListView listView, OrderListAdapter adapter) {
		this.activity = activity;
		this.tab = tab;
		this.switcher = switcher;
		this.list = list;
		this.listView = listView;
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View clickView) {
		activity.loadOrders(0, tab, switcher, list, listView, adapter);
	}
}
