/*
 * Pull callback bound to one tab of XBCommentActivity. It keeps the tab index and that tab's
 * switcher, list, list view and adapter and hands them back to loadOrders, so one instance must be
 * made per tab. This keeps each tab's loaded orders apart.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.Control.PullCallback;
import com.calvedor.xbshop.adapter.CommentOrderListAdapter;
import com.calvedor.xbshop.control.XBOrderListView;

import java.util.ArrayList;

/**
 * Pull callback for one comment tab. Only load-more does anything.
 */
class CommentPullCallback implements PullCallback
{
    final XBCommentActivity activity;
    /**
     * The tab index passed unchanged to loadOrders together with this tab's own objects.
     */
    private final int tabIndex;
    private final JKViewSwitcher switcher;
    private final ArrayList list;
    private final XBOrderListView listView;
    private final CommentOrderListAdapter adapter;

    CommentPullCallback(XBCommentActivity act, int index, JKViewSwitcher viewSwitcher, ArrayList orderList, XBOrderListView orderListView, CommentOrderListAdapter orderAdapter)
    {
        activity = act;
        tabIndex = index;
        switcher = viewSwitcher;
        list = orderList;
        listView = orderListView;
        adapter = orderAdapter;
    }

    /**
     * Pull-to-refresh has no effect here.
     */
    @Override
    public void onRefresh()
    {

    }

    @Override
    public void onLoadMore()
    {
        // Type 1 appends into the list, view and adapter this tab was built with.
        activity.loadOrders(1, tabIndex, switcher, list, listView, adapter);
    }
}
