/*
 * Click handler that finishes XBOrderConfirmActivity, closing the order confirmation screen
 * without submitting.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class OrderConfirmCloseListener implements View.OnClickListener {
    final XBOrderConfirmActivity owner;

    OrderConfirmCloseListener(XBOrderConfirmActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
