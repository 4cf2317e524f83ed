/*
 * Runs when the cancel dialog is confirmed. It shows a progress dialog and sends the cancel
 * request for the order's orderSn, and CancelOrderResponseHandler dismisses that dialog when the
 * reply or a failure arrives.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

class ConfirmCancelOrderListener
  implements View.OnClickListener
{
  final CancelOrderClickListener owner;

  ConfirmCancelOrderListener(CancelOrderClickListener owner)
  {
    this.owner = owner;
  }

  public void onClick(View view)
  {
    MessageProgressDialog progressDialog = new MessageProgressDialog(this.owner.owner);
    progressDialog.setProgressMessage("正在取消订单...");
    progressDialog.show();
    ApiRequests.payCancelRequest(new CancelOrderResponseHandler(this, progressDialog), this.owner.owner.order.orderSn);
  }
}
