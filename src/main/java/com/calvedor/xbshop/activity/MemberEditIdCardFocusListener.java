/*
 * Focus listener for the member edit screen's ID card field. Losing focus sets the clear button to
 * GONE rather than INVISIBLE, so the button gives up its layout space until the field is focused
 * again.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Shows clearIdCardButton only while its field has focus; it is hidden otherwise.
 */
class MemberEditIdCardFocusListener implements View.OnFocusChangeListener {
    final XBMemberEditActivity activity;

    MemberEditIdCardFocusListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.clearIdCardButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearIdCardButton.setVisibility(View.GONE);
        }
    }
}
