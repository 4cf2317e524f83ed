/*
 * Opens the goods detail screen for one collected item when its view is clicked.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.bean.CollectBean;

class MainGoodDetailClickListener implements View.OnClickListener {
    final XBMainActivity activity;
    private final CollectBean goodItem;

    MainGoodDetailClickListener(XBMainActivity activity, CollectBean goodItem) {
        this.activity = activity;
        this.goodItem = goodItem;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, XBGoodDetailActivity.class);
        // The detail screen receives the item's lid under the "ID" key; no other data travels with
        // the intent.
        intent.putExtra("ID", this.goodItem.lid);
        this.activity.StartActivity(intent);
    }
}
