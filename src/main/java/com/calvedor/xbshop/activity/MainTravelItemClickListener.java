/*
 * Opens the web view for a tapped travel product row, loading that product's link.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvedor.xbshop.bean.XBTravelData;

class MainTravelItemClickListener implements AdapterView.OnItemClickListener {
    final XBMainActivity activity;
    private final XBTravelData travelList;

    MainTravelItemClickListener(XBMainActivity activity, XBTravelData travelList) {
        this.activity = activity;
        this.travelList = travelList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent web = new Intent(this.activity, XBWebViewActivity.class);
        web.putExtra("Title", "旅行伴侣");
        // Position maps straight into products, so the list order and length must match the
        // adapter's rows.
        web.putExtra("Url", this.travelList.products.get(position).link);
        this.activity.StartActivity(web);
    }
}
