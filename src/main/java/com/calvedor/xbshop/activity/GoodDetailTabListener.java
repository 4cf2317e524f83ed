package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Opens the share popup with argument 2.
 */
class GoodDetailTabListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
       this.activity.showSharePopup(2);
    }

    final XBGoodDetailActivity activity;

    GoodDetailTabListener(XBGoodDetailActivity xbGoodDetailActivity) {
        super();
        this.activity = xbGoodDetailActivity;
    }
}
