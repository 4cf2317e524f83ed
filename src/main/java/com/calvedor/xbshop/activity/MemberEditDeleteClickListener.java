/*
 * Asks for confirmation before deleting the contact being edited. The confirm button starts the
 * delete chain; cancel has no listener.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.calvedor.xbshop.control.UpgradeDialog;

class MemberEditDeleteClickListener implements View.OnClickListener {
    final XBMemberEditActivity activity;

    MemberEditDeleteClickListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passing this lets the confirm listener, and later the delete callback, reach the edit
        // activity and its memberIndex.
        new UpgradeDialog(this.activity, "提示", "是否删除该条信息", "取消", null, "确定", new MemberEditDeleteConfirmListener(this)).show();
    }
}
