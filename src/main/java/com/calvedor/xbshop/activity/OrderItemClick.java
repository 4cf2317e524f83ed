/*
 * List item click handler for the order screen: it opens XBOrderDetailActivity for the tapped
 * order, passing a type derived from the tab index and that order's orderSn.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvedor.xbshop.bean.Order;

import java.util.ArrayList;

class OrderItemClick
        implements AdapterView.OnItemClickListener {
    final XBAlreadyOrderActivity activity;

    private final int tabIndex;

    private final ArrayList<Order> items;

    OrderItemClick(XBAlreadyOrderActivity activity,
                   int tabIndex,
                   ArrayList<Order> items) {
        this.activity = activity;

        this.tabIndex = tabIndex;

        this.items = items;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id) {
        Intent it = new Intent(
                activity,
                XBOrderDetailActivity.class);
        // The tab index is shifted by two, so tab 0 sends Type 2 and tab 2 sends Type 4.
        it.putExtra("Type", this.tabIndex + 2);
        it.putExtra("ID", items.get(position).orderSn);
        activity.StartActivity(it);
    }
}
