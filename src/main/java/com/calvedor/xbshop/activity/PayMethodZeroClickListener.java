package com.calvedor.xbshop.activity;

import android.view.View;

// 支付方式0点击
class PayMethodZeroClickListener implements View.OnClickListener {

    final XBPayActivity activity;

    PayMethodZeroClickListener(XBPayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Row 0 stores method 1, for which PaySubmitCallback starts Alipay.
        activity.selectPayMethod(0);
    }
}
