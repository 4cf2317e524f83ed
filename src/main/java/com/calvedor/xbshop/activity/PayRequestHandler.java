/*
 * Handles the reply to the request sent by OrderConfirmSubmitListener. When the parsed status is
 * empty, it opens XBPayActivity with the amount, the deposit flag, the order number and the
 * confirm screen's jsonData. Otherwise it shows the message as a toast. A network failure only
 * shows a toast, and the progress dialog is dismissed on every path.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.session.UserSession;

import org.apache.http.Header;

class PayRequestHandler
  implements RequestCallback
{
  final OrderConfirmSubmitListener owner;
  private final MessageProgressDialog dialog;

  PayRequestHandler(OrderConfirmSubmitListener listener, MessageProgressDialog progressDialog)
  {
    this.owner = listener;
    this.dialog = progressDialog;
  }

  @Override
  public void onFailure(int statusCode)
  {
    ToastHelper.showToast("网络异常", 1);
    this.dialog.dismiss();
  }

  @Override
  public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body)
  {
    String message = ResponseParser.parseStatus(content);
    if (message.equals(""))
    {
      Intent intent = new Intent(this.owner.owner, XBPayActivity.class);
      // isDing 0 charges price and notifies the session. Any other isDing charges
      // dingJin and sets Desposit only when it is 1.
      if (this.owner.owner.order.isDing == 0)
      {
        // Only this full-price path notifies the session; deposit orders open the pay screen
        // without it.
        UserSession.getInstance().notifyOrderConfirmed();
        intent.putExtra("Price", this.owner.owner.order.price);
      }
      else
      {
        intent.putExtra("Price", this.owner.owner.order.dingJin);
      }
      intent.putExtra("Desposit", this.owner.owner.order.isDing == 1);
      intent.putExtra("Order", this.owner.owner.order.orderSn);
      // The confirm screen's jsonData is forwarded to the pay screen unchanged.
      intent.putExtra("Json", this.owner.owner.jsonData);
      this.owner.owner.StartActivity(intent);
    }
    else
    {
      ToastHelper.showToast(message, 1);
    }
    this.dialog.dismiss();
  }
}
