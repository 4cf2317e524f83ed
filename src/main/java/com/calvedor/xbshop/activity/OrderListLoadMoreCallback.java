/*
 * Pull callback for one tab of the order screen. Each tab gets its own instance, which holds that
 * tab's page number, view switcher, order list, list view and adapter, so every call carries that
 * tab's own objects. It only calls loadOrders with those fixed references.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.Control.PullCallback;
import com.calvedor.xbshop.adapter.OrderListAdapter;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.control.XBOrderListView;

import java.util.ArrayList;

/**
 * Pull callback bound to one tab's list, adapter and switcher.
 */
class OrderListLoadMoreCallback
        implements PullCallback {
    final XBAlreadyOrderActivity activity;

    /**
     * Fixed at construction and passed as loadOrders' second argument.
     */
    private final int page;

    private final JKViewSwitcher switcher;

    /**
     * Held by reference, so loadOrders works on the list the caller passed in rather than on a
     * copy made here.
     */
    private final ArrayList<Order> items;

    private final XBOrderListView listView;

    private final OrderListAdapter adapter;

    OrderListLoadMoreCallback(XBAlreadyOrderActivity activity,
                             int page,
                             JKViewSwitcher switcher,
                             ArrayList<Order> items,
                             XBOrderListView listView,
                             OrderListAdapter adapter) {
        this.activity = activity;

        this.page = page;

        this.switcher = switcher;

        this.items = items;

        this.listView = listView;

        this.adapter = adapter;
    }

    /**
     * Pull-to-refresh does nothing here. Only load-more fetches.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Mode 1 makes OrderListLoadCallback append the next page instead of replacing the list,
        // on this tab's page counter.
        activity.loadOrders(
                1,
                page,
                switcher,
                items,
                listView,
                adapter);
    }
}
