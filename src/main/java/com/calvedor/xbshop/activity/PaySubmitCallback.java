/*
 * Handles the server reply to the pay-order request started by PaySubmitClickListener. On success
 * the response is parsed into a payment string, which goes to the Alipay or UnionPay manager
 * according to the activity's selectedMethod. Each manager gets a result callback that keeps the
 * raw response. A parse message or a network failure is shown as a toast instead. The progress
 * dialog built by the click listener is closed here on every path.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.android.Pay.Alipay.AlipayManager;
import com.android.Pay.UpmpPay.UpmpPayManager;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.Order;

// 支付请求回调
class PaySubmitCallback implements RequestCallback {

    /**
     * The activity is reached through owner.activity, so selectedMethod is read when the reply
     * arrives.
     */
    final PaySubmitClickListener owner;
    private final MessageProgressDialog progressDialog;

    PaySubmitCallback(PaySubmitClickListener owner,
                        MessageProgressDialog progressDialog) {
        super();
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(int statusCode) {
        // A network failure only toasts and closes the dialog; no payment SDK is started.
        ToastHelper.showToast("网络异常", 1);
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] extraHeaders,
                          byte[] bytes) {
        // An output buffer that parsePayResult fills with the payment string, alongside its
        // returned message.
        StringBuffer data = new StringBuffer();
        // parsePayResult fills data with the payment string and returns empty text on success; the
        // new Order is not kept.
        String message = ResponseParser.parsePayResult(response, data, new Order());

        if (message.equals("")) {
            // Method 1 goes to Alipay and 2 to UnionPay; any other value, such as 0, starts
            // nothing.
            if (owner.activity.selectedMethod == 1) {
                AlipayManager apm = AlipayManager.getInstance();
                // The raw pay response is kept so that the success page can receive it as its Json
                // extra.
                apm.setCallback(new AlipayResultCallback(this, response));
                apm.pay(data.toString());
            } else if (owner.activity.selectedMethod == 2) {
                UpmpPayManager upm = UpmpPayManager.getInstance();
                upm.setCallback(new UnionPayResultCallback(this, response));
                upm.startPay(data.toString());
            }
        } else {
            // A non-empty message is the parser's error text; no payment SDK starts, and the
            // buffer is dropped.
            ToastHelper.showToast(message, 1);
        }

        // Dismissed on both branches, before the payment SDK reports its result.
        progressDialog.dismiss();
    }
}
