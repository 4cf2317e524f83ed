/*
 * Applies a page of orders to XBNopayOrderActivity, with mode 0 replacing the list and mode 1
 * appending to it. On failure, mode 0 shows view switcher child 1, while mode 1 shows a toast and
 * reopens loading. A parsed page advances pageIndex and refreshes the adapter. Afterwards the
 * load-finished state is set from a page size of 10.
 */
package com.calvedor.xbshop.activity;

import java.util.ArrayList;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.Order;

class NopayOrderListResponseCallback implements RequestCallback {
    final XBNopayOrderActivity owner;
    private final int mode;

    NopayOrderListResponseCallback(XBNopayOrderActivity activity, int loadMode) {
        owner = activity;
        mode = loadMode;
    }

    @Override
    public void onFailure(int statusCode) {
        if(mode == 0)
            owner.viewSwitcher.showChild(1);
        else if(mode == 1) {
            ToastHelper.showToast("网络异常", 1);
            owner.orderList.setLoadFinished(false, false);
        }
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        ArrayList<Order> list = new ArrayList<>();
        String message = ResponseParser.parseOrderList(content, list);
        if(message.equals("")) {
           // pageIndex advances once for each successfully parsed reply in either mode, even an
           // empty one, while error and failure replies leave it unchanged.
           owner.pageIndex = owner.pageIndex + 1;
            if(mode == 0) {
                owner.orders.clear();
                owner.orders.addAll(list);
                owner.orderAdapter.notifyDataSetChanged();
                if(owner.orders.size() == 0)
                    owner.viewSwitcher.showChild(2);
                else
                    owner.viewSwitcher.showChild(0);
            } else {
                owner.orders.addAll(list);
                owner.orderAdapter.notifyDataSetChanged();
            }
        } else {
            // A parse error shows state 2 on a first load; a failed load-more keeps the orders shown.
            if(mode == 0)
                owner.viewSwitcher.showChild(2);
            ToastHelper.showToast(message, 1);
        }

        if(mode == 0) {
            // On a first load, a short page such as 3 orders marks loading finished with (true,
            // false). A full page of 10 leaves the list's load state as it was.
            if(list.size() < 10)
                owner.orderList.setLoadFinished(true, false);
        } else if(mode == 1) {
            // Load more ends with (true, true) on a short page and reopens with (false, false) on
            // a full page of 10.
            if(list.size() < 10)
                owner.orderList.setLoadFinished(true, true);
            else
                owner.orderList.setLoadFinished(false, false);
        }
    }
}
