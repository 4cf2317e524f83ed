/*
 * Click listener that lists the two share targets in a dialog and passes the chosen row to
 * ShareMenuChoice, which calls SelectShare on this activity.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.DialogHelper;

// 选择分享方式(朋友和朋友圈)
class ShareMenuClick
        implements View.OnClickListener {
    final XBWebViewActivity activity;

    ShareMenuClick(XBWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showListDialog(
                activity,
                "分享到",
                new String[]{"微信", "朋友圈"},
                new ShareMenuChoice(this));
    }
}
