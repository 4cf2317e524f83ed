package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.config.XBNative;

/**
 * Second step of the code request. The parsed code and the phone number go through XBNative.AES,
 * and the result is sent with smsPassRequest.
 */
class SendCodeCallback implements RequestCallback {
    final SendCodeClickListener owner;

     SendCodeCallback(SendCodeClickListener sendCodeClickListener) {
        super();
        this.owner = sendCodeClickListener;
    }

    @Override
    public void onFailure(int i) {
        ToastHelper.showToast("网络异常", 1);
        this.owner.activity.codeSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onSuccess(Header[] headers, String string, Header[] extraHeaders, byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        // parseCode writes its value into stringBuffer and returns an error message, empty on
        // success.
        String parseCode = ResponseParser.parseCode(string, stringBuffer);
        if(parseCode.equals("")) {
            string = XBNative.AES(this.owner.activity.accountInput.getValue(), stringBuffer.toString());
            ApiRequests.smsPassRequest(new VerifyCodeCallback(this), string);
        } else {
            ToastHelper.showToast(parseCode, 1);
            // On error the switcher returns to child 0 so the user can request again.
            this.owner.activity.codeSwitcher.setDisplayedChild(0);
        }

    }
}
