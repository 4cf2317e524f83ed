/*
 * Click handler that finishes the member list activity and so closes that screen.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class MemberListCloseListener implements View.OnClickListener {
    final XBMemberListActivity owner;

    MemberListCloseListener(XBMemberListActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
