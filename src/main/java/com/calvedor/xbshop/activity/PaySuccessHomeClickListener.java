/*
 * Lets another control on the payment-success screen act as btnGoHome by simulating its click. It
 * does nothing unless btnGoHome has its own listener.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

// 触发再次按钮点击
class PaySuccessHomeClickListener implements View.OnClickListener {

    final XBPaySuccessActivity activity;

    PaySuccessHomeClickListener(XBPaySuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards to btnGoHome's listener, so the behaviour lives in one place.
        activity.btnGoHome.performClick();
    }
}
