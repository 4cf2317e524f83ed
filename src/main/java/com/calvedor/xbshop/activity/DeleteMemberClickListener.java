package com.calvedor.xbshop.activity;

import android.view.View;

import com.calvedor.xbshop.control.UpgradeDialog;

class DeleteMemberClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;
  private final View view;

  DeleteMemberClickListener(XBOrderInputActivity paramXBOrderInputActivity, View paramView)
  {
    this.owner = paramXBOrderInputActivity;
    this.view = paramView;
  }

  public void onClick(View paramView)
  {
    // Asks first. The row view is passed along so the confirm step can find its index.
    new UpgradeDialog(this.owner, "提示", "是否删除此条游客信息?", "取消", null, "确定", new ConfirmDeleteMemberListener(this, this.view)).show();
  }
}
