/*
 * Handler for the register screen that hides the soft keyboard if phoneEdit has focus when a
 * message is dispatched.
 */
package com.calvedor.xbshop.activity;

import android.os.Handler;
import android.os.Message;

import com.DalbeTo.util.ScreenUtil;

// 输入框焦点处理
class RegisterFocusHandler extends Handler {

    final XBRegisterActivity activity;

    RegisterFocusHandler(XBRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (activity.phoneEdit.hasFocus()) {
            ScreenUtil.hideKeyboard(activity.phoneEdit);
        }
    }
}
