/*
 * Click handler on the pay screen that opens XBMainActivity through the activity's own
 * StartActivity method, leaving the pay screen unfinished.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

// 打开首页点击
class OpenMainClickListener implements View.OnClickListener {

    final XBPayActivity activity;

    OpenMainClickListener(XBPayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, XBMainActivity.class);
        activity.StartActivity(intent);
    }
}
