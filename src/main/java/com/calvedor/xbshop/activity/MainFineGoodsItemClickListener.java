/*
 * Opens the web view for a tapped row in the fine-goods product list, using the link of the
 * product at the tapped position.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvedor.xbshop.bean.XBFineGoodsData;

class MainFineGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final XBMainActivity activity;
    private final XBFineGoodsData fineGoods;

    MainFineGoodsItemClickListener(XBMainActivity activity, XBFineGoodsData fineGoods) {
        this.activity = activity;
        this.fineGoods = fineGoods;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent web = new Intent(this.activity, XBWebViewActivity.class);
        web.putExtra("Title", "精品尾货");
        // The tapped position indexes products directly, so the adapter's rows must be in the same
        // order as that list.
        web.putExtra("Url", this.fineGoods.products.get(position).link);
        this.activity.StartActivity(web);
    }
}
