/*
 * Handles the reply to the cancel request sent by ConfirmCancelOrderListener. When the status
 * message is empty, it marks the order cancelled on the detail activity. Otherwise it shows the
 * message as a toast. The progress dialog is dismissed on every path, including network failure.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.config.DisplayFormat;

import org.apache.http.Header;

class CancelOrderResponseHandler
  implements RequestCallback
{
  final ConfirmCancelOrderListener owner;
  private final MessageProgressDialog dialog;

  CancelOrderResponseHandler(ConfirmCancelOrderListener owner, MessageProgressDialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onFailure(int statusCode)
  {
    // A network failure leaves the order and its views unchanged and only shows a toast.
    ToastHelper.showToast("网络异常", 1);
    this.dialog.dismiss();
  }

  @Override
  public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body)
  {
    String message = ResponseParser.parseStatus(content);
    // An empty parser result means cancelled. Status becomes 1 and both action views are hidden.
    if (message.equals(""))
    {
      // The owner chain runs from this handler to ConfirmCancelOrderListener, then
      // CancelOrderClickListener, then XBOrderDetailActivity.
      this.owner.owner.owner.order.status = 1;
      UserSession.getInstance().notifyOrderCanceled();
      this.owner.owner.owner.actionButton.setVisibility(View.GONE);
      this.owner.owner.owner.actionLayout.setVisibility(View.GONE);
      this.owner.owner.owner.statusText.setText(DisplayFormat.orderStatusName(this.owner.owner.owner.order.status));
      this.owner.owner.owner.orderChanged = true;
    }
    else
    {
      ToastHelper.showToast(message, 1);
    }
    this.dialog.dismiss();
  }
}
