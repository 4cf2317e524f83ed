/*
 * Opens the registration terms page in XBWebViewActivity, passing a title and a URL built from
 * ApiRequests.getBaseUrl().
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.api.ApiRequests;

// 注册页条款点击
class RegisterTermsClickListener implements View.OnClickListener {

    final XBRegisterActivity activity;

    RegisterTermsClickListener(XBRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, XBWebViewActivity.class);
        intent.putExtra("Title", "示例商城注册条款");
        // The path is appended directly, so getBaseUrl() must end with a slash for a well-formed
        // URL.
        intent.putExtra("Url",
                ApiRequests.getBaseUrl() + "mobile/help/show/68");
        activity.StartActivity(intent);
    }
}
