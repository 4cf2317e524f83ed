/*
 * Lets another control on the payment-success screen act as btnViewOrder through performClick. It
 * has no effect unless btnViewOrder has its own click listener set.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

// 触发查看订单按钮点击
class PaySuccessRefundClickListener implements View.OnClickListener {

    final XBPaySuccessActivity activity;

    PaySuccessRefundClickListener(XBPaySuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards to btnViewOrder's own listener, so both routes share one behaviour.
        activity.btnViewOrder.performClick();
    }
}
