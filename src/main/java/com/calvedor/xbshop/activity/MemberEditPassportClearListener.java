/*
 * Clear button handler for the member edit screen's passport field; it resets the text and leaves
 * focus and button visibility as they are.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Empties passportInput on click. Other inputs keep their text.
 */
class MemberEditPassportClearListener implements View.OnClickListener {
    final XBMemberEditActivity owner;

    MemberEditPassportClearListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.passportInput.setText("");
    }
}
