/*
 * Click handler on the payment-success screen that opens the order detail through
 * XBPaySuccessActivity.goToOrderDetail.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

// 支付成功页查看订单点击
class PaySuccessBackClickListener implements View.OnClickListener {

    final XBPaySuccessActivity activity;

    PaySuccessBackClickListener(XBPaySuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens order detail, the same action as PaySuccessViewOrderClickListener.
        activity.goToOrderDetail();
    }
}
