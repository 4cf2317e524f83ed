/*
 * Handles the reply to the delete request from ConfirmDeleteOrderListener. An empty status message
 * marks the order changed and leaves the detail page through exitPage. Any other message, or a
 * network failure, shows a toast. The progress dialog is dismissed in every case.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

import org.apache.http.Header;

class DeleteOrderResponseHandler
  implements RequestCallback
{
  final ConfirmDeleteOrderListener owner;
  private final MessageProgressDialog dialog;

  DeleteOrderResponseHandler(ConfirmDeleteOrderListener owner, MessageProgressDialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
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
      // The flag is set before exitPage so it already holds when the page leaves.
      this.owner.owner.owner.orderChanged = true;
      this.owner.owner.owner.exitPage();
    }
    else
    {
      ToastHelper.showToast(message, 1);
    }
    this.dialog.dismiss();
  }
}
