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

  DeleteOrderResponseHandler(ConfirmDeleteOrderListener paramConfirmDeleteOrderListener, MessageProgressDialog paramMessageProgressDialog)
  {
    this.owner = paramConfirmDeleteOrderListener;
    this.dialog = paramMessageProgressDialog;
  }

  @Override
  public void onFailure(int paramInt)
  {
    ToastHelper.showToast("网络异常", 1);
    this.dialog.dismiss();
  }

  @Override
  public void onSuccess(Header[] paramArrayOfHeader1, String paramString, Header[] paramArrayOfHeader2, byte[] paramArrayOfByte)
  {
    String str = ResponseParser.parseStatus(paramString);
    if (str.equals(""))
    {
      // orderChanged is set before exitPage, so the flag is already in place when the page leaves.
      this.owner.owner.owner.orderChanged = true;
      this.owner.owner.owner.exitPage();
    }
    else
    {
      // On a parser error the message is shown and the page stays open. The dialog closes in every
      // case.
      ToastHelper.showToast(str, 1);
    }
    this.dialog.dismiss();
  }
}
