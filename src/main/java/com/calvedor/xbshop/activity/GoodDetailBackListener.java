/*
 * Back tap handler that holds only the product detail activity; every tap goes to that activity's
 * finishWithResult method.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Leaves the detail screen through finishWithResult.
 */
class GoodDetailBackListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        this.activity.finishWithResult();
    }

    final XBGoodDetailActivity activity;

    GoodDetailBackListener(XBGoodDetailActivity activity) {
        super();
        this.activity = activity;

    }
}
