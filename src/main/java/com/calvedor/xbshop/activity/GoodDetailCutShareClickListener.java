/*
 * Tap handler that holds only the product detail activity and calls its showSharePopup with a
 * fixed argument on every tap.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Opens the share popup with argument 2.
 */
class GoodDetailCutShareClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
       this.activity.showSharePopup(2);
    }

    final XBGoodDetailActivity activity;

    GoodDetailCutShareClickListener(XBGoodDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
