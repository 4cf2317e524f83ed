package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calvedor.xbshop.control.UpgradeDialog;

class MemberListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final XBMemberListActivity owner;

    MemberListItemLongClickListener(XBMemberListActivity subJkSubBaseActivity) {
        owner = subJkSubBaseActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
        // Asks for confirmation first. Only the confirm button has a listener.
        new UpgradeDialog(owner, "提示", "是否删除该条信息", "取消", null, "确定", new MemberDeleteConfirmListener(this, position)).show();
        // Returning true consumes the long press, so no item click follows.
        return true;
    }
}
