/*
 * On the pay success screen, calls ConfigLoader.loadConfig and then opens XBMainActivity, in that
 * order, through the activity's StartActivity.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.config.ConfigLoader;

// 支付成功返回首页按钮点击
class PaySuccessGoHomeClickListener implements View.OnClickListener {

    final XBPaySuccessActivity activity;

    PaySuccessGoHomeClickListener(XBPaySuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfigLoader.loadConfig();
        Intent intent = new Intent(activity, XBMainActivity.class);
        activity.StartActivity(intent);
    }
}
