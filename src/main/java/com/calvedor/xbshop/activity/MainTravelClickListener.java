/*
 * Opens the web view for the travel banner with a fixed title and a URL taken from the banner
 * data.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.XBTravelData;

class MainTravelClickListener implements View.OnClickListener {
    final XBMainActivity activity;
    private final XBTravelData travelBanner;

    MainTravelClickListener(XBMainActivity activity, XBTravelData travelBanner) {
        this.activity = activity;
        this.travelBanner = travelBanner;
    }

    @Override
    public void onClick(View v) {
        Intent web = new Intent(this.activity, XBWebViewActivity.class);
        web.putExtra("Title", "旅行伴侣");
        // The Url extra is the banner's title field.
        web.putExtra("Url", this.travelBanner.title);
        this.activity.StartActivity(web);
    }
}
