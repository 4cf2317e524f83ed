package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.PullCallback;

class NopayOrderDialogCallback implements PullCallback {
    final XBNopayOrderActivity owner;

    NopayOrderDialogCallback(XBNopayOrderActivity activity) {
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
