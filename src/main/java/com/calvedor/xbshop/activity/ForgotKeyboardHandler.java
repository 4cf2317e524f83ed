/*
 * Handler that, whenever a message reaches it, opens the soft keyboard for accountInput if that
 * field has focus. With focus elsewhere the message does nothing.
 */
package com.calvedor.xbshop.activity;

import android.os.Handler;
import android.os.Message;

import com.DalbeTo.util.ScreenUtil;

class ForgotKeyboardHandler extends Handler {
    final XBForgotActivity activity;

    ForgotKeyboardHandler(XBForgotActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message message) {
        if(this.activity.accountInput.hasFocus()) {
            ScreenUtil.showKeyboard(this.activity.accountInput);
        }

    }
}
