/*
 * Callback for a request made before sharing from the web view: it always dismisses the progress
 * dialog, then calls Share with the stored share type on success or shows a network error toast on
 * failure.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;

import org.apache.http.Header;

class ShareStatusCallback
        implements RequestCallback {
    final XBWebViewActivity activity;

    private final MessageProgressDialog dialog;

    private final int shareType;

    ShareStatusCallback(XBWebViewActivity activity,
                        MessageProgressDialog dialog,
                        int shareType) {
        this.activity = activity;

        this.dialog = dialog;

        this.shareType = shareType;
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
        // The reply content is not examined, so any successful response leads straight to sharing.
        activity.Share(shareType);
    }
}
