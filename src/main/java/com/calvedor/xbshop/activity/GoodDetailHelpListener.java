/*
 * Opens the help page in XBWebViewActivity, passing a title and a URL built from the API base URL
 * plus the fixed path mobile/help/show/70.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.api.ApiRequests;

class GoodDetailHelpListener implements View.OnClickListener {
    final XBGoodDetailActivity activity;

     GoodDetailHelpListener(XBGoodDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, XBWebViewActivity.class);
        intent.putExtra("Title", "常见问题");
        // The path is appended with no separator, so the URL is only well formed when getBaseUrl
        // ends with a slash.
        intent.putExtra("Url", ApiRequests.getBaseUrl()+"mobile/help/show/" + 70);
        this.activity.StartActivity(intent);
    }
}
