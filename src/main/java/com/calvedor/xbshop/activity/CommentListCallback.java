/*
 * Applies one page of commentable orders to one tab of the comment screen. The constructor
 * supplies that tab's list, adapter, view switcher and list view. tabIndex picks the tab's counter
 * in activity.pageIndexes, and a parsed reply advances it by one. requestType 0 is a first load
 * that replaces the list and picks the switcher child. Type 1 appends to the list. After every
 * reply, whether the page was full sets the list view's load-finished state.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.adapter.CommentOrderListAdapter;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.control.XBOrderListView;

import java.util.ArrayList;

import org.apache.http.Header;

class CommentListCallback implements RequestCallback
{
    final XBCommentActivity activity;
    private final int tabIndex;
    private final int requestType;
    private final ArrayList list;
    private final CommentOrderListAdapter adapter;
    private final JKViewSwitcher switcher;
    private final XBOrderListView listView;

    CommentListCallback(XBCommentActivity act, int index, int type, ArrayList orderList, CommentOrderListAdapter orderAdapter, JKViewSwitcher viewSwitcher, XBOrderListView orderListView)
    {
        activity = act;
        tabIndex = index;
        requestType = type;
        list = orderList;
        adapter = orderAdapter;
        switcher = viewSwitcher;
        listView = orderListView;
    }

    @Override
    public void onFailure(int statusCode)
    {
        // A request type other than 0 or 1 does nothing on failure.
        if(requestType == 0)
            switcher.showChild(1);
        else if(requestType == 1)
        {
            ToastHelper.showToast("网络异常", 1);
            listView.setLoadFinished(false, false);
        }
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] headers2, byte[] responseBody)
    {
        ArrayList<Order> lOrders = new ArrayList<Order>();
        String lError = ResponseParser.parseCommentableOrders(response, lOrders);
        if(lError.equals(""))
        {
            // The counter moves only on a parsed reply, so a failed page is requested again with
            // the same index.
            activity.pageIndexes.set(tabIndex, activity.pageIndexes.get(tabIndex) + 1);
            if(requestType == 0)
            {
                list.clear();
                list.addAll(lOrders);
                adapter.notifyDataSetChanged();
                if(list.size() == 0)
                    switcher.showChild(2);
                else
                    switcher.showChild(0);
            }
            else
            {
                list.addAll(lOrders);
                adapter.notifyDataSetChanged();
            }
        }
        else
        {
            // Only a first load gives up the list; a failed load-more keeps the orders shown.
            if(requestType == 0)
                switcher.showChild(2);
            ToastHelper.showToast(lError, 1);
        }
        // The checks below treat ten rows as a full page, and fewer means no more pages follow.
        // For example, an append of 7 orders calls setLoadFinished(true, true), while one of 10
        // calls (false, false).
        if(requestType == 0)
        {
            // A full first page leaves the list view's state unchanged.
            if(lOrders.size() < 10)
                listView.setLoadFinished(true, false);
        }
        else if(requestType == 1)
        {
            if(lOrders.size() < 10)
                listView.setLoadFinished(true, true);
            else
                listView.setLoadFinished(false, false);
        }
    }
}
