/*
 * Receives one page of the product list for XBDestinationListActivity and writes it into the
 * activity's goods, pageIndex, adapter, viewSwitcher and goodList. Mode 0 is a first load that
 * replaces the rows. On success any other mode appends to them, while failure handling covers only
 * modes 0 and 1.
 */
package com.calvedor.xbshop.activity;

import java.util.ArrayList;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.CollectBean;

import org.apache.http.Header;

class DestinationListCallback implements RequestCallback {
    final XBDestinationListActivity activity;
    private final int mode;

     DestinationListCallback(XBDestinationListActivity activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onFailure(int statusCode) {
        // A first load that fails shows viewSwitcher child 1. A failed load-more keeps the rows
        // and only calls setLoadFinished(false, false) on goodList.
        if(mode == 0) {
           this.activity.viewSwitcher.showChild(1);
        } else if(mode == 1) {
            ToastHelper.showToast("网络异常", 1);
            this.activity.goodList.setLoadFinished(false, false);
        }

    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        ArrayList<CollectBean> collectBeans = new ArrayList<>();
        String message = ResponseParser.parseProductListWithLineType(content, collectBeans);
        if(message.equals("")) {
            if(mode == 0) {
                // pageIndex advances only after a successful parse, so a failed page leaves the
                // index where it was.
                this.activity.pageIndex++;
                this.activity.goods.clear();
                this.activity.goods.addAll(collectBeans);
                this.activity.goodAdapter.notifyDataSetChanged();
                // An empty first page shows viewSwitcher child 2 rather than a blank list.
                if(collectBeans.size() == 0) {
                    this.activity.viewSwitcher.showChild(2);
                } else {
                    this.activity.viewSwitcher.showChild(0);
                }
            } else {
                this.activity.pageIndex++;
                this.activity.goods.addAll(collectBeans);
                this.activity.goodAdapter.notifyDataSetChanged();
            }
        } else {
            // Only a first load gives up the list; a failed load-more keeps the rows shown.
            if(mode == 0)
                this.activity.viewSwitcher.showChild(2);
            ToastHelper.showToast(message, 1);
        }

        // Fewer than a full page of 10 means there is nothing more to load
        if(mode == 0) {
            // When the parse fails and nothing was added, a size of 0 also marks the list finished
            // here. For example, 7 rows mark it finished and 10 leave it open.
            if(collectBeans.size() < 10) {
                this.activity.goodList.setLoadFinished(true, false);
            }
        } else if(mode == 1) {
            if(collectBeans.size() < 10) {
                this.activity.goodList.setLoadFinished(true, true);
            } else {
                this.activity.goodList.setLoadFinished(false, false);
            }
        }

    }
}
