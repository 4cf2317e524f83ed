package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Shows the name clear button only while the name field has focus.
 */
class MemberEditNameFocusListener implements View.OnFocusChangeListener {
    final XBMemberEditActivity activity;

    MemberEditNameFocusListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // 0 is View.VISIBLE; 8 on losing focus is View.GONE.
            this.activity.clearMobileButton.setVisibility(0);
        } else {
            this.activity.clearMobileButton.setVisibility(8);
        }
    }
}
