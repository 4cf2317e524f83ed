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
        // Selects method 0, for which SubmitOrderCallback starts no payment SDK.
        activity.selectPayMethod(0);
    }
}
