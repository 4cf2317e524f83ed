/*
 * Opens the web view for the parcel-mail banner with a fixed title and a URL taken from the banner
 * data captured at construction.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.XBParcelMailData;

class MainParcelMailClickListener implements View.OnClickListener {
    final XBMainActivity activity;
    private final XBParcelMailData parcelBanner;

    MainParcelMailClickListener(XBMainActivity activity, XBParcelMailData parcelBanner) {
        this.activity = activity;
        this.parcelBanner = parcelBanner;
    }

    @Override
    public void onClick(View v) {
        Intent web = new Intent(this.activity, XBWebViewActivity.class);
        web.putExtra("Title", "9.9包邮");
        // The banner's title field is what gets sent as the Url extra.
        web.putExtra("Url", this.parcelBanner.title);
        this.activity.StartActivity(web);
    }
}
