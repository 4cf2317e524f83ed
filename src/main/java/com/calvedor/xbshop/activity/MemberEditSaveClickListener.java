package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Forwards the save tap to the edit screen.
 */
class MemberEditSaveClickListener implements View.OnClickListener {
    final XBMemberEditActivity activity;

    MemberEditSaveClickListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitEdit();
    }
}
