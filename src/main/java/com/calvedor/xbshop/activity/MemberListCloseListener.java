package com.calvedor.xbshop.activity;

import android.view.View;

class MemberListCloseListener implements View.OnClickListener {
    final XBMemberListActivity owner;

    MemberListCloseListener(XBMemberListActivity subJkSubBaseActivity) {
        owner = subJkSubBaseActivity;
    }

    @Override
    public void onClick(View paramView) {
        // Closes the member list activity on click.
        owner.finish();
    }
}
