package com.calvedor.xbshop.activity;

import android.view.View;

// 支付成功页查看订单点击
class PaySuccessRetryClickListener implements View.OnClickListener {

    final XBPaySuccessActivity activity;

    PaySuccessRetryClickListener(XBPaySuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This opens order detail; no payment is retried here.
        activity.goToOrderDetail();
    }
}
