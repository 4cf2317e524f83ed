/*
 * Click listener that closes the order list screen by calling finish on the XBAlreadyOrderActivity
 * it holds.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

// 关闭当前页面
class CloseOrderClick
        implements View.OnClickListener {
    final XBAlreadyOrderActivity activity;

    CloseOrderClick(XBAlreadyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
