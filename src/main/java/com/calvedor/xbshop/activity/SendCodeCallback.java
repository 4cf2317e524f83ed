/*
 * Handles the first step of sending a verification code, after SendCodeClickListener's
 * smsHandRequest. On success the account and the returned data go through XBNative.AES, and the
 * result is sent with smsPassRequest, whose reply goes to SendCodeCountdownCallback. On any
 * failure codeSwitcher leaves the waiting child 1 and returns to child 0.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.config.XBNative;

class SendCodeCallback implements RequestCallback {
    final SendCodeClickListener owner;

    SendCodeCallback(SendCodeClickListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public void onFailure(int statusCode) {
        ToastHelper.showToast("网络异常", 1);
        this.owner.activity.codeSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] extraHeaders, byte[] bytes) {
        StringBuffer data = new StringBuffer();
        // parseCode writes its value into data and returns an error message, empty on
        // success.
        String message = ResponseParser.parseCode(response, data);
        if(message.equals("")) {
            String code = XBNative.AES(this.owner.activity.accountInput.getValue(), data.toString());
            // codeSwitcher stays on child 1 here, since the next request is still pending.
            ApiRequests.smsPassRequest(new SendCodeCountdownCallback(this), code);
        } else {
            ToastHelper.showToast(message, 1);
            this.owner.activity.codeSwitcher.setDisplayedChild(0);
        }

    }
}
