/*
 * Handles the server reply to a request that removes one favourite. A parsed success asks the
 * collect activity to remove that entry's lid; a parser error is shown as a toast. In every
 * outcome the progress dialog passed in is dismissed.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

class CollectCancelCallback implements RequestCallback
{
    /**
     * The collect activity and its list are reached through parent.parent.activity.
     */
    final CollectDeleteClickListener parent;
    private final int position;
    private final MessageProgressDialog loadingDialog;

    CollectCancelCallback(CollectDeleteClickListener listener, int itemPosition, MessageProgressDialog dialog)
    {
        parent = listener;
        position = itemPosition;
        loadingDialog = dialog;
    }

    @Override
    public void onFailure(int statusCode)
    {
        ToastHelper.showToast("网络异常", 1);
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] headers2, byte[] responseBody)
    {
        String lError = ResponseParser.parseFavorDeleteStatus(response);
        if(lError.equals(""))
            parent.parent.activity.removeCollect(parent.parent.activity.collects.get(position).lid);
        else
            ToastHelper.showToast(lError, 1);
        loadingDialog.dismiss();
    }
}
