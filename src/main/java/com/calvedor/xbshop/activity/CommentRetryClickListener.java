/*
 * Retry tap for one tab of XBCommentActivity. It carries the same per-tab objects as
 * CommentPullCallback and passes them to loadOrders, so a retry touches only the tab it was built
 * for. A separate instance is needed for each tab.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.JKViewSwitcher;
import com.calvedor.xbshop.adapter.CommentOrderListAdapter;
import com.calvedor.xbshop.control.XBOrderListView;

import java.util.ArrayList;

/**
 * Reloads one comment tab from its first page.
 */
class CommentRetryClickListener implements View.OnClickListener
{
    final XBCommentActivity activity;
    /**
     * Index of the tab this listener reloads, passed through unchanged.
     */
    private final int tabIndex;
    private final JKViewSwitcher switcher;
    private final ArrayList list;
    private final XBOrderListView listView;
    private final CommentOrderListAdapter adapter;

    CommentRetryClickListener(XBCommentActivity act, int index, JKViewSwitcher viewSwitcher, ArrayList orderList, XBOrderListView orderListView, CommentOrderListAdapter orderAdapter)
    {
        activity = act;
        tabIndex = index;
        switcher = viewSwitcher;
        list = orderList;
        listView = orderListView;
        adapter = orderAdapter;
    }

    @Override
    public void onClick(View view)
    {
        // Type 0 replaces the list and picks the switcher child from the result, unlike load-more,
        // which appends.
        activity.loadOrders(0, tabIndex, switcher, list, listView, adapter);
    }
}
