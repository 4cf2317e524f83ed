package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Leaves the detail screen through finishWithResult.
 */
class GoodDetailActionListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        this.activity.finishWithResult();
    }

    final XBGoodDetailActivity activity;

    GoodDetailActionListener(XBGoodDetailActivity xbGoodDetailActivity) {
        super();
        this.activity = xbGoodDetailActivity;

    }
}
