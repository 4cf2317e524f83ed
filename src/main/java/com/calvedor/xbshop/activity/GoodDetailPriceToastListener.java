/*
 * Answers a click by showing a fixed toast saying bargaining is not yet open for this product. It
 * changes nothing on the activity.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.ToastHelper;

class GoodDetailPriceToastListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ToastHelper.showToast("本商品暂未开放砍价，您可以看看其他砍价商品", 1);
    }

    final XBGoodDetailActivity activity;

    GoodDetailPriceToastListener(XBGoodDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
