/*
 * Call-supplier tap: the number is read from goodDetail at the time of the tap, not when the
 * listener is made, so a later reload of goodDetail changes the number dialed.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.android.Share.SMSShare.SmsShareManager;

/**
 * Dials goodDetail.supplierMobile through SmsShareManager, so goodDetail must already be loaded.
 */
class GoodDetailDialClickListener implements View.OnClickListener {
    final XBGoodDetailActivity activity;

     GoodDetailDialClickListener(XBGoodDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SmsShareManager.getInstance().dial(this.activity.goodDetail.supplierMobile);
    }
}
