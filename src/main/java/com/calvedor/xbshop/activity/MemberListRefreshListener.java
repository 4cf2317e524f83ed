/*
 * Click handler that reloads the member list by calling loadMembers on the owning activity.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class MemberListRefreshListener implements View.OnClickListener {
    final XBMemberListActivity owner;

    MemberListRefreshListener(XBMemberListActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.loadMembers();
    }
}
