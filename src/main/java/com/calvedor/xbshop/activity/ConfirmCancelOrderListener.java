package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

class ConfirmCancelOrderListener
  implements View.OnClickListener
{
  final CancelOrderClickListener owner;

  ConfirmCancelOrderListener(CancelOrderClickListener paramCancelOrderClickListener)
  {
    this.owner = paramCancelOrderClickListener;
  }

  public void onClick(View paramView)
  {
    // The dialog is shown before the request and handed to the response handler, which dismisses
    // it on success and on failure.
    MessageProgressDialog localMessageProgressDialog = new MessageProgressDialog(this.owner.owner);
    localMessageProgressDialog.setProgressMessage("正在取消订单...");
    localMessageProgressDialog.show();
    ApiRequests.payCancelRequest(new CancelOrderResponseHandler(this, localMessageProgressDialog), this.owner.owner.order.orderSn);
  }
}
