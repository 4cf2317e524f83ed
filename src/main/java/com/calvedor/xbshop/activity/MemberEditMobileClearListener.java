/*
 * Clear button handler for the member edit screen's mobile field; it resets the text and leaves
 * focus and button visibility as they are.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Empties mobileInput on click. Other inputs keep their text.
 */
class MemberEditMobileClearListener implements View.OnClickListener {
    final XBMemberEditActivity owner;

    MemberEditMobileClearListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.mobileInput.setText("");
    }
}
