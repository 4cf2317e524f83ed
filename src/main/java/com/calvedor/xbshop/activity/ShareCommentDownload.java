/*
 * Callback for the share image download: either way it closes the progress dialog, then shares
 * with type 2 on success or shows a network error toast on failure.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;

import org.apache.http.Header;

class ShareCommentDownload
        implements RequestCallback {
    final ShareCommentClick owner;

    private final MessageProgressDialog dialog;

    ShareCommentDownload(ShareCommentClick owner,
                         MessageProgressDialog dialog) {
        this.owner = owner;

        this.dialog = dialog;
    }

    @Override
    public void onFailure(int errCode) {
        dialog.dismiss();
        ToastHelper.showToast(
                "网络异常",
                1);
    }

    @Override
    public void onSuccess(
            Header[] headers,
            String content,
            Header[] cookies,
            byte[] body) {
        dialog.dismiss();
        // Share type 2 matches the value ShareCommentClick passes when the image already exists,
        // so both paths end in the same share call.
        owner.activity.doShare(2);
    }
}
