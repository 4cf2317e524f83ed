/*
 * Opens the order detail screen for a tapped row, passing Type 2 and the order's orderSn as ID.
 * The raw list must hold Order objects, because each item is cast when it is clicked.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import com.calvedor.xbshop.bean.Order;

class CommentItemClickListener implements AdapterView.OnItemClickListener
{
    final XBCommentActivity activity;
    private final ArrayList orders;

    CommentItemClickListener(XBCommentActivity act, ArrayList orderList)
    {
        activity = act;
        orders = orderList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent lIntent = new Intent(activity, XBOrderDetailActivity.class);
        lIntent.putExtra("Type", 2);
        lIntent.putExtra("ID", ((Order)orders.get(position)).orderSn);
        activity.StartActivity(lIntent);
    }
}
