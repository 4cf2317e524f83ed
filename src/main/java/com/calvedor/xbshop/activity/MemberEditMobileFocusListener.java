/*
 * Focus listener for the member edit screen's mobile field. Losing focus sets the clear button to
 * GONE rather than INVISIBLE, so the button gives up its layout space until the field is focused
 * again.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Shows clearMobileButton only while the mobile field (mobileInput) has focus.
 */
class MemberEditMobileFocusListener implements View.OnFocusChangeListener {
    final XBMemberEditActivity activity;

    MemberEditMobileFocusListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.clearMobileButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearMobileButton.setVisibility(View.GONE);
        }
    }
}
