package com.calvedor.xbshop.activity;

import android.view.View;

class MemberListRefreshListener implements View.OnClickListener {
    final XBMemberListActivity owner;

    MemberListRefreshListener(XBMemberListActivity subJkSubBaseActivity) {
        owner = subJkSubBaseActivity;
    }

    @Override
    public void onClick(View paramView) {
        // Each click calls loadMembers on the owning list activity again.
        owner.loadMembers();
    }
}
