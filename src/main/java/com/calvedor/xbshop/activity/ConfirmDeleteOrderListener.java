package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

class ConfirmDeleteOrderListener
  implements View.OnClickListener
{
  final CancelOrderClickListener owner;

  ConfirmDeleteOrderListener(CancelOrderClickListener paramCancelOrderClickListener)
  {
    this.owner = paramCancelOrderClickListener;
  }

  public void onClick(View paramView)
  {
    // Mirrors ConfirmCancelOrderListener: the dialog shows before the delete request, and the
    // handler dismisses it.
    MessageProgressDialog localMessageProgressDialog = new MessageProgressDialog(this.owner.owner);
    localMessageProgressDialog.setProgressMessage("正在删除订单...");
    localMessageProgressDialog.show();
    ApiRequests.orderDeleteRequest(new DeleteOrderResponseHandler(this, localMessageProgressDialog), this.owner.owner.order.orderSn);
  }
}
