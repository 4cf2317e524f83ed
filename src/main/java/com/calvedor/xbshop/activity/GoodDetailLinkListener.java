package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.XBSectionImageItem;

/**
 * Opens the web view for one image item. imageUrl goes in the "Title" extra and caption goes in
 * the "Url" extra.
 */
class GoodDetailLinkListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

        Intent intent = new Intent(this.activity, XBWebViewActivity.class);
        intent.putExtra("Title", this.link.imageUrl);
        intent.putExtra("Url", this.link.caption);
        this.activity.StartActivity(intent);
    }

    final XBGoodDetailActivity activity;
    private final XBSectionImageItem link;

    GoodDetailLinkListener(XBGoodDetailActivity activity, XBSectionImageItem link) {
        super();
        this.activity = activity;
        this.link = link;
    }
}
