/*
 * Handles the order submission reply. The content is parsed only to check for an error message. On
 * success, the raw content goes to XBOrderConfirmActivity as Json; otherwise the message is shown
 * as a toast. The progress dialog is dismissed after either outcome and on network failure.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.Order;

import org.apache.http.Header;

class SubmitOrderResponseHandler
  implements RequestCallback
{
  final SubmitOrderClickListener owner;
  private final MessageProgressDialog dialog;

  SubmitOrderResponseHandler(SubmitOrderClickListener listener, MessageProgressDialog progressDialog)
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
    // Only the returned message is used; the new Order is not kept.
    String message = ResponseParser.parseOrderDetail(content, new Order());
    if (message.equals(""))
    {
      Intent intent = new Intent(this.owner.owner, XBOrderConfirmActivity.class);
      intent.putExtra("Json", content);
      this.owner.owner.StartActivity(intent);
    }
    else
    {
      ToastHelper.showToast(message, 1);
    }
    this.dialog.dismiss();
  }
}
