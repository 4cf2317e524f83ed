/*
 * Starts payment for the activity's order. It shows a progress dialog, then sends the selected
 * method and orderId through ApiRequests.paySendRequest. PaySubmitCallback handles the reply and
 * closes the dialog.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

// 请求支付订单点击
class PaySubmitClickListener implements View.OnClickListener {

    /**
     * Supplies orderId and selectedMethod, and is reached again by the callback through this
     * listener.
     */
    final XBPayActivity activity;

    PaySubmitClickListener(XBPayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is handed to the callback, which dismisses it on failure and on every success
        // outcome.
        MessageProgressDialog progressDialog = new MessageProgressDialog(
                activity);
        progressDialog.setProgressMessage("正在请求支付订单...");
        progressDialog.show();

        // selectedMethod is sent as text, but the callback reads the field again when the response
        // arrives, not the value sent here.
        ApiRequests
                .paySendRequest(new PaySubmitCallback(this, progressDialog),
                        JKConvert.toString(activity.selectedMethod),
                        activity.orderId);
    }
}
