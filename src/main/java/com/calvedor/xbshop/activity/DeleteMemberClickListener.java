/*
 * Asks for confirmation before deleting a guest row. The row view it holds is passed to
 * ConfirmDeleteMemberListener, which removes the guest only when 确定 is pressed.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.calvedor.xbshop.control.UpgradeDialog;

class DeleteMemberClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;
  private final View view;

  DeleteMemberClickListener(XBOrderInputActivity activity, View view)
  {
    this.owner = activity;
    this.view = view;
  }

  public void onClick(View clickedView)
  {
    new UpgradeDialog(this.owner, "提示", "是否删除此条游客信息?", "取消", null, "确定", new ConfirmDeleteMemberListener(this, this.view)).show();
  }
}
