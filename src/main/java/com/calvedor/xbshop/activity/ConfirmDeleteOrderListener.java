/*
 * Runs when the delete dialog is confirmed. It shows a progress dialog and sends the delete
 * request for the order's orderSn, and DeleteOrderResponseHandler dismisses that dialog when the
 * reply or a failure arrives.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

class ConfirmDeleteOrderListener
  implements View.OnClickListener
{
  final CancelOrderClickListener owner;

  ConfirmDeleteOrderListener(CancelOrderClickListener owner)
  {
    this.owner = owner;
  }

  public void onClick(View view)
  {
    MessageProgressDialog progressDialog = new MessageProgressDialog(this.owner.owner);
    progressDialog.setProgressMessage("正在删除订单...");
    progressDialog.show();
    ApiRequests.orderDeleteRequest(new DeleteOrderResponseHandler(this, progressDialog), this.owner.owner.order.orderSn);
  }
}
