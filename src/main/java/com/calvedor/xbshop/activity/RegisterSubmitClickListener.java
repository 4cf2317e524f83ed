/*
 * Submit button on the register screen. It checks the phone, password and code fields in that
 * order and toasts the first empty one. Otherwise it shows a progress dialog and sends the
 * register request, whose reply goes to RegisterResultCallback.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.calvedor.xbshop.api.ApiRequests;

// 注册提交点击
class RegisterSubmitClickListener implements View.OnClickListener {

    final XBRegisterActivity activity;

    RegisterSubmitClickListener(XBRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checks stop at the first empty field, so each tap shows at most one toast.
        if (activity.phoneEdit.toString().length() == 0) {
            ToastHelper.showToast("手机号不能为空", 1);
        } else if (activity.passwordEdit.getText().toString().length() == 0) {
            ToastHelper.showToast("密码不能为空", 1);
        } else if (activity.codeEdit.getText().toString().length() == 0) {
            ToastHelper.showToast("验证码不能为空", 1);
        } else {
            // The dialog is handed to the callback, which dismisses it on the failure path and on
            // both success outcomes.
            MessageProgressDialog progressDialog = new MessageProgressDialog(
                    activity);
            progressDialog.setProgressMessage("正在提交注册...");
            progressDialog.show();

            // The argument order is phoneEdit's trimmed text, then passwordEdit, then codeEdit;
            // the result callback rereads the first two for parseLogin.
            ApiRequests.registerRequest(new RegisterResultCallback(this,
                            progressDialog), activity.phoneEdit.getTrimmedText(),
                    activity.passwordEdit.getText().toString(),
                    activity.codeEdit.getText().toString());
        }
    }
}
