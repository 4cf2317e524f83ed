/*
 * Opens the web view for a tapped row in the parcel-mail list, loading the link of the item at
 * that row.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvedor.xbshop.bean.XBParcelMailData;

class MainParcelMailItemClickListener implements AdapterView.OnItemClickListener {
    final XBMainActivity activity;
    private final XBParcelMailData parcelBanner;

    MainParcelMailItemClickListener(XBMainActivity activity, XBParcelMailData parcelBanner) {
        this.activity = activity;
        this.parcelBanner = parcelBanner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent web = new Intent(this.activity, XBWebViewActivity.class);
        web.putExtra("Title", "9.9包邮");
        // Position indexes items directly, so the adapter must list exactly those items in the
        // same order; a shorter list would throw on get.
        web.putExtra("Url", this.parcelBanner.items.get(position).link);
        this.activity.StartActivity(web);
    }
}
