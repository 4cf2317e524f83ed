/*
 * Click handler on the payment-success screen that calls XBPaySuccessActivity.goToOrderDetail.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

// 支付成功页查看订单点击
class PaySuccessViewOrderClickListener implements View.OnClickListener {

    final XBPaySuccessActivity activity;

    PaySuccessViewOrderClickListener(XBPaySuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This opens order detail; no payment is retried here.
        activity.goToOrderDetail();
    }
}
