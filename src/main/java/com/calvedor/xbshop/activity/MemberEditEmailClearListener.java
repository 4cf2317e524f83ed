/*
 * Clear button handler for the member edit screen's email field; it resets the text and leaves
 * focus and button visibility as they are.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Empties emailInput on click. Other inputs keep their text.
 */
class MemberEditEmailClearListener implements View.OnClickListener {
    final XBMemberEditActivity owner;

    MemberEditEmailClearListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.emailInput.setText("");
    }
}
