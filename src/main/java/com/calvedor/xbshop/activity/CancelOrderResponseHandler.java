package com.calvedor.xbshop.activity;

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

  CancelOrderResponseHandler(ConfirmCancelOrderListener paramConfirmCancelOrderListener, MessageProgressDialog paramMessageProgressDialog)
  {
    this.owner = paramConfirmCancelOrderListener;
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
    // An empty parser result means cancelled. Status becomes 1 and both action views are hidden (8
    // is View.GONE).
    if (str.equals(""))
    {
      this.owner.owner.owner.order.status = 1;
      UserSession.getInstance().notifyOrderCanceled();
      this.owner.owner.owner.actionButton.setVisibility(8);
      this.owner.owner.owner.actionLayout.setVisibility(8);
      // Status 1 falls in the default branch of OrderDetailResponseHandler's status mapping, so
      // passing status here gives the same label as orderType would.
      this.owner.owner.owner.statusText.setText(DisplayFormat.orderStatusName(this.owner.owner.owner.order.status));
      // Marks the order as modified on the detail activity. The dialog closes on every path.
      this.owner.owner.owner.orderChanged = true;
    }
    else
    {
      ToastHelper.showToast(str, 1);
    }
    this.dialog.dismiss();
  }
}
