/*
 * Opens XBGoodDetailInfoDialog for one section text item, passing that item's subtext as the Text
 * extra. The item is fixed when the listener is built.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.XBSectionTextItem;

class GoodDetailItemInfoListener implements View.OnClickListener {
    private final XBSectionTextItem item;
    final XBGoodDetailActivity activity;

    GoodDetailItemInfoListener(XBGoodDetailActivity activity, XBSectionTextItem item) {
        super();
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, XBGoodDetailInfoDialog.class);
        intent.putExtra("Text", this.item.subtext);
        this.activity.StartActivity(intent);
    }
}
