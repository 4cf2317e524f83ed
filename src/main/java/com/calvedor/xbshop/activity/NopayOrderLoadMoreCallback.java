/*
 * Pull callback for the unpaid order list that forwards load-more requests to loadOrders on the
 * owning activity; it keeps no paging state of its own.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.PullCallback;

class NopayOrderLoadMoreCallback implements PullCallback {
    final XBNopayOrderActivity owner;

    NopayOrderLoadMoreCallback(XBNopayOrderActivity activity) {
        owner = activity;
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for mode 1. Pull-to-refresh does nothing here.
        owner.loadOrders(1);
    }

    @Override
    public void onRefresh() {

    }
}
