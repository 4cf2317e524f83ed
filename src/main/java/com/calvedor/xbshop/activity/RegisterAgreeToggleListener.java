package com.calvedor.xbshop.activity;

import android.view.View;

import com.calvedor.xbshop.R;

// 注册页协议勾选切换
class RegisterAgreeToggleListener implements View.OnClickListener {

    final XBRegisterActivity activity;

    RegisterAgreeToggleListener(XBRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // After each tap, agreed true goes with the checked image and an enabled submit button;
        // false goes with unchecked and disabled.
        if (activity.agreed) {
            activity.agreed = false;
            activity.protocolImage.setImageResource(R.drawable.agree_unchecked);
            activity.submitButton.setEnabled(false);
        } else {
            activity.agreed = true;
            activity.protocolImage.setImageResource(R.drawable.agree_checked);
            activity.submitButton.setEnabled(true);
        }
    }
}
