/*
 * Opens the goods detail screen for a tapped favourite, passing its lid as the ID extra with
 * request code 0. An item whose status is 0 shows only a toast and opens nothing.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.DalbeTo.Control.ToastHelper;

class CollectItemClickListener implements AdapterView.OnItemClickListener
{
    final XBCollectActivity activity;

    CollectItemClickListener(XBCollectActivity act)
    {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if(activity.collects.get(position).status == 0)
            ToastHelper.showToast("当前产品已下架", 1);
        else
        {
            Intent lIntent = new Intent(activity, XBGoodDetailActivity.class);
            lIntent.putExtra("ID", activity.collects.get(position).lid);
            activity.StartActivityForResult(lIntent, 0);
        }
    }
}
