/*
 * Finishes the share started by ShareQzoneClickListener once the image download ends. On success
 * it closes the dialog and calls share(4) on the comment-success activity. The response body is
 * not read here.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;

/**
 * Completes share(4) once the image download finishes.
 */
class ShareQzoneDownloadCallback implements RequestCallback
{
    /**
     * The parent is used only to reach its activity.
     */
    final ShareQzoneClickListener parent;
    private final MessageProgressDialog dialog;

    ShareQzoneDownloadCallback(ShareQzoneClickListener p, MessageProgressDialog d)
    {
        parent = p;
        dialog = d;
    }

    @Override
    public void onFailure(int statusCode)
    {
        // On failure, the dialog closes and a toast is shown without sharing.
        dialog.dismiss();
        ToastHelper.showToast("网络异常", 1);
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] headers2, byte[] responseBody)
    {
        dialog.dismiss();
        parent.activity.share(4);
    }
}
