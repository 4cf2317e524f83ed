/*
 * Routes the detail page's cancel button by orderType. Type 0 asks the user to confirm a cancel,
 * and any other type asks the user to confirm a delete. The confirm buttons hand off to
 * ConfirmCancelOrderListener or ConfirmDeleteOrderListener, which reach back through owner to the
 * activity.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.calvedor.xbshop.control.UpgradeDialog;

class CancelOrderClickListener
  implements View.OnClickListener
{
  final XBOrderDetailActivity owner;

  CancelOrderClickListener(XBOrderDetailActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    if (this.owner.orderType == 0)
    {
      // A deposit order with cutStatus 1 is not cancelled here. The dialog has a single button
      // and no handler.
      if ((this.owner.order.isDing == 1) && (this.owner.order.cutStatus == 1))
      {
        UpgradeDialog dialog = new UpgradeDialog(this.owner, "提示", "大人，该订单掌柜已确认。若单方面取消，订金不返还哦~\n取消订单请拨打客服专线 000-00000000~", "确定", null);
        dialog.show();
        return;
      }
      UpgradeDialog dialog = new UpgradeDialog(this.owner, "提示", "确认是否取消该订单", "取消", null, "确定", new ConfirmCancelOrderListener(this));
      dialog.show();
      return;
    }
    // Every orderType other than 0 ends up here, so for those orders this button deletes instead
    // of cancelling.
    UpgradeDialog dialog = new UpgradeDialog(this.owner, "提示", "确认是否删除该订单", "取消", null, "确定", new ConfirmDeleteOrderListener(this));
    dialog.show();
  }
}
