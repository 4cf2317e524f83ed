package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.XBSectionLinkItem;

/**
 * Opens the web view for one link item. name goes in the "Title" extra and url goes in
 * the "Url" extra.
 */
class GoodDetailLinkListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

        Intent intent = new Intent(this.activity, XBWebViewActivity.class);
        intent.putExtra("Title", this.link.name);
        intent.putExtra("Url", this.link.url);
        this.activity.StartActivity(intent);
    }

    final XBGoodDetailActivity activity;
    private final XBSectionLinkItem link;

    GoodDetailLinkListener(XBGoodDetailActivity activity, XBSectionLinkItem link) {
        super();
        this.activity = activity;
        this.link = link;
    }
}
