/*
 * Fills the collect activity's favourites list from the server reply. A parsed reply refills the
 * shared collects list and notifies the adapter. The switcher then shows child 0 for rows or child
 * 2 for none. A parse error shows child 2 and a toast, and a network failure shows child 1.
 */
package com.calvedor.xbshop.activity;

import java.util.ArrayList;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.CollectBean;

class CollectListCallback implements RequestCallback
{
    final XBCollectActivity activity;

    CollectListCallback(XBCollectActivity act)
    {
        activity = act;
    }

    @Override
    public void onFailure(int statusCode)
    {
        activity.viewSwitcher.showChild(1);
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] headers2, byte[] responseBody)
    {
        // Parsing into a fresh list leaves the shown rows untouched until the reply is known to be
        // good.
        ArrayList<CollectBean> lCollects = new ArrayList<CollectBean>();
        String lError = ResponseParser.parseProductListWithType(response, lCollects);
        if(lError.equals(""))
        {
            activity.collects.clear();
            activity.collects.addAll(lCollects);
            activity.collectAdapter.notifyDataSetChanged();
            if(activity.collects.size() == 0)
                activity.viewSwitcher.showChild(2);
            else
                activity.viewSwitcher.showChild(0);
        }
        else
        {
            activity.viewSwitcher.showChild(2);
            ToastHelper.showToast(lError, 1);
        }
    }
}
