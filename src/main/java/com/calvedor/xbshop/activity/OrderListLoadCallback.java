/*
 * Handles the reply to one tab's order list request, either a first load or a load of further
 * rows. A good parse advances that tab's page counter and replaces or extends the items list
 * behind the adapter. Failures and parse errors switch the view switcher child or show a toast.
 * After any parsed reply, the row count decides what the list view is told about remaining pages.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.adapter.OrderListAdapter;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.control.XBOrderListView;

import java.util.ArrayList;

import org.apache.http.Header;

// 请求实现类
class OrderListLoadCallback
        implements RequestCallback {
    final XBAlreadyOrderActivity activity;

    private final int page;

    /**
     * 0 marks a first load that replaces the list on success; any other value appends, though only
     * 0 and 1 have failure and paging handling.
     */
    private final int loadMode;

    private final ArrayList<Order> items;

    private final OrderListAdapter adapter;

    private final JKViewSwitcher switcher;

    private final XBOrderListView listView;

    OrderListLoadCallback(XBAlreadyOrderActivity activity,
                          int page,
                          int loadMode,
                          ArrayList<Order> items,
                          OrderListAdapter adapter,
                          JKViewSwitcher switcher,
                          XBOrderListView listView) {
        this.activity = activity;

        this.page = page;

        this.loadMode = loadMode;

        this.items = items;

        this.adapter = adapter;

        this.switcher = switcher;

        this.listView = listView;
    }

    @Override
    public void onFailure(int errCode) {
        // A failed first load shows switcher child 1, while a failed load-more keeps the current
        // rows and shows a toast instead.
        if (loadMode == 0) {
            switcher.showChild(1);
        } else if (loadMode == 1) {
            ToastHelper.showToast(
                    "网络异常",
                    1);

            listView.setLoadFinished(false, false);
        }
    }

    @Override
    public void onSuccess(
            Header[] headers,
            String content,
            Header[] cookies,
            byte[] body) {
        ArrayList<Order> list = new ArrayList<>();
        String rCode = ResponseParser
                .parseOrderListDetailed(
                        content,
                        list);
        // An empty string from the parser means success; any other value is treated as an error
        // message and shown as a toast below.
        if (rCode.equals("")) {
            // The counter moves only after a good parse, so a failed or rejected page leaves it
            // unchanged.
            activity.pageIndexes.set(page, activity.pageIndexes.get(page)
                    + 1);

            if (loadMode == 0) {
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();

                if (items.size() == 0) {
                    switcher.showChild(2);
                } else {
                    switcher.showChild(0);
                }
            } else {
                items.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A parse error shows the message, and child 2 on a first load only.
            if (loadMode == 0)
                switcher.showChild(2);
            ToastHelper.showToast(
                    rCode,
                    1);
        }

        // Ten is the page-size threshold: a first load of 7 rows passes (true, false), a load-more
        // of 7 passes (true, true), a load-more of 10 passes (false, false), and a first load of
        // 10 or more leaves the list view untouched. A parse error leaves list empty, so it counts
        // as a short page.
        if (loadMode == 0) {
            if (list.size() < 10) {
                listView.setLoadFinished(true, false);
            }
        } else if (loadMode == 1) {
            if (list.size() < 10) {
                listView.setLoadFinished(true, true);
            } else {
                listView.setLoadFinished(false, false);
            }
        }
    }
}
