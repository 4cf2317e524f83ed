/*
 * Click handler that finishes the XBNopayOrderActivity it was created for, closing that screen.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class NopayOrderCloseListener implements View.OnClickListener {
    final XBNopayOrderActivity owner;

    NopayOrderCloseListener(XBNopayOrderActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
