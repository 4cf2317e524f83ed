/*
 * Click handler on the pay screen that sends the user to the order detail through
 * XBPayActivity.goToOrderDetail.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

// 查看订单点击
class PayBackClickListener implements View.OnClickListener {

    final XBPayActivity activity;

    PayBackClickListener(XBPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This only opens order detail; the listener keeps no state of its own.
        activity.goToOrderDetail();
    }
}
