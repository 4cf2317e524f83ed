/*
 * Opens the in-app web view for the fine-goods banner, passing a fixed page title and a URL taken
 * from the banner data it was built with.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.XBFineGoodsData;

class MainFineGoodsClickListener implements View.OnClickListener {
    final XBMainActivity activity;
    private final XBFineGoodsData fineGoodsBanner;

    MainFineGoodsClickListener(XBMainActivity activity, XBFineGoodsData fineGoodsBanner) {
        this.activity = activity;
        this.fineGoodsBanner = fineGoodsBanner;
    }

    @Override
    public void onClick(View v) {
        Intent web = new Intent(this.activity, XBWebViewActivity.class);
        web.putExtra("Title", "精品尾货");
        // The Url extra comes from the banner's title field, so whatever that field holds is what
        // the web view loads.
        web.putExtra("Url", this.fineGoodsBanner.title);
        this.activity.StartActivity(web);
    }
}
