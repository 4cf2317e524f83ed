package com.calvedor.xbshop.activity;

import android.view.View;

import com.android.Share.SMSShare.SmsShareManager;

/**
 * Dials goodDetail.phone through SmsShareManager, so goodDetail must already be loaded.
 */
class GoodDetailShareListener implements View.OnClickListener {
    final XBGoodDetailActivity activity;

     GoodDetailShareListener(XBGoodDetailActivity xbGoodDetailActivity) {
        super();
        this.activity = xbGoodDetailActivity;
    }

    @Override
    public void onClick(View view) {
        SmsShareManager.getInstance().dial(this.activity.goodDetail.supplierMobile);
    }
}
