package com.calvedor.xbshop.activity;

import android.view.View;

// 支付成功页查看订单点击
class PaySuccessRefreshClickListener implements View.OnClickListener {

    final XBPaySuccessActivity activity;

    PaySuccessRefreshClickListener(XBPaySuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens order detail, the same action as PaySuccessRetryClickListener.
        activity.goToOrderDetail();
    }
}
