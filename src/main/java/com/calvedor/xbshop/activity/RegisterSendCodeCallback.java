/*
 * First step of the register SMS code flow, handling the reply to smsHandRequest. On success it
 * derives a code from the phone number and the returned data with XBNative.AES and sends it with
 * smsCodeRequest, whose reply goes to RegisterCountdownCallback. Failures and error messages show
 * a toast and put codeSwitcher back to child 0.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.config.XBNative;

// 发送验证码回调
class RegisterSendCodeCallback implements RequestCallback {

    final RegisterSendCodeClickListener owner;

    RegisterSendCodeCallback(RegisterSendCodeClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode) {
        ToastHelper.showToast("网络异常", 1);
        // Child 0 undoes the switch to child 1 made by RegisterSendCodeClickListener when sending
        // began.
        owner.activity.codeSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] extraHeaders,
                          byte[] bytes) {
        StringBuffer data = new StringBuffer();
        // parseCode fills data and returns empty text on success; data and the trimmed
        // phoneEdit text feed XBNative.AES.
        String message = ResponseParser.parseCode(response, data);

        if (message.equals("")) {
            String code = XBNative.AES(
                    owner.activity.phoneEdit.getTrimmedText(),
                    data.toString());
            // Passing this lets the countdown callback reach the activity through owner.activity.
            ApiRequests.smsCodeRequest(new RegisterCountdownCallback(this),
                    code);
        } else {
            ToastHelper.showToast(message, 1);
            owner.activity.codeSwitcher.setDisplayedChild(0);
        }
    }
}
