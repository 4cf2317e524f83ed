package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Shows clearPassportButton only while its field has focus; it is hidden otherwise.
 */
class MemberEditThirdFieldFocusListener implements View.OnFocusChangeListener {
    final XBMemberEditActivity activity;

    MemberEditThirdFieldFocusListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.clearPassportButton.setVisibility(0);
        } else {
            this.activity.clearPassportButton.setVisibility(8);
        }
    }
}
