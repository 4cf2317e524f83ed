/*
 * Opens XBContactUsActivity from the register screen through its StartActivity; nothing here
 * finishes the register screen.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

// 注册页联系我们点击
class RegisterContactClickListener implements View.OnClickListener {

    final XBRegisterActivity activity;

    RegisterContactClickListener(XBRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, XBContactUsActivity.class);
        activity.StartActivity(intent);
    }
}
