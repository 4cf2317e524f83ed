package com.calvedor.xbshop.activity;

import android.view.View;

// 支付方式1点击
class PayMethodOneClickListener implements View.OnClickListener {

    final XBPayActivity activity;

    PayMethodOneClickListener(XBPayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Row 1 stores method 2, for which PaySubmitCallback starts UnionPay.
        activity.selectPayMethod(1);
    }
}
