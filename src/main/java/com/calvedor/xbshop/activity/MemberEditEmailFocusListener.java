/*
 * Focus listener for the member edit screen's email field. Losing focus sets the clear button to
 * GONE rather than INVISIBLE, so the button gives up its layout space until the field is focused
 * again.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Shows clearEmailButton only while its field has focus; it is hidden otherwise.
 */
class MemberEditEmailFocusListener implements View.OnFocusChangeListener {
    final XBMemberEditActivity activity;

    MemberEditEmailFocusListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.clearEmailButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearEmailButton.setVisibility(View.GONE);
        }
    }
}
