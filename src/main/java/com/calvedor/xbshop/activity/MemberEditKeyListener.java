package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

class MemberEditKeyListener implements View.OnKeyListener {
    final XBMemberEditActivity activity;

    MemberEditKeyListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // 66 is KEYCODE_ENTER and 1 is ACTION_UP. Only the release of Enter is consumed; key-down
        // passes through.
        if (keyCode != 66 || event.getAction() != 1) {
            return false;
        }
        // Enter acts as a tap on saveText.
        this.activity.saveText.performClick();
        return true;
    }
}
