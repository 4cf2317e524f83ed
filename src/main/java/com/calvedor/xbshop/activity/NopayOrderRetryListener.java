/*
 * Retry click handler for the unpaid order list screen; it keeps only the activity reference and
 * calls loadOrders on every tap.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class NopayOrderRetryListener implements View.OnClickListener {
    final XBNopayOrderActivity owner;

    NopayOrderRetryListener(XBNopayOrderActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 reloads, and the response callback then clears and refills orders.
        owner.loadOrders(0);
    }
}
