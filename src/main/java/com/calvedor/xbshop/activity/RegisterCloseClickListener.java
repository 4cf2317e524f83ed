/*
 * Closes the register screen by finishing it, without setting a result here, unlike the success
 * path in RegisterResultCallback.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

// 注册页关闭点击
class RegisterCloseClickListener implements View.OnClickListener {

    final XBRegisterActivity activity;

    RegisterCloseClickListener(XBRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
