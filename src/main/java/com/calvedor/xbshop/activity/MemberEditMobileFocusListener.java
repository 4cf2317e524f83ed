package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Shows clearNameButton only while the mobile field (idCardInput) has focus.
 */
class MemberEditMobileFocusListener implements View.OnFocusChangeListener {
    final XBMemberEditActivity activity;

    MemberEditMobileFocusListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.clearNameButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearNameButton.setVisibility(View.GONE);
        }
    }
}
