package com.calvedor.xbshop.activity;

import android.content.Intent;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.session.UserSession;

import org.apache.http.Header;

/**
 * Callback for the order-confirm request. On success it opens the pay screen for the order held by
 * the confirm activity.
 */
class PayRequestHandler
  implements RequestCallback
{
  final OrderConfirmSubmitListener owner;
  private final MessageProgressDialog dialog;

  PayRequestHandler(OrderConfirmSubmitListener paramOrderConfirmSubmitListener, MessageProgressDialog paramMessageProgressDialog)
  {
    this.owner = paramOrderConfirmSubmitListener;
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
    // An empty parser result means success. Any other text is the error message shown to the user.
    String str = ResponseParser.parseStatus(paramString);
    if (str.equals(""))
    {
      Intent localIntent = new Intent(this.owner.owner, XBPayActivity.class);
      // payType 0 charges fullPrice and notifies the session. Any other payType charges
      // depositPrice and sets Desposit only when it is 1.
      if (this.owner.owner.order.isDing == 0)
      {
        UserSession.getInstance().notifyOrderConfirmed();
        localIntent.putExtra("Price", this.owner.owner.order.price);
      }
      else
      {
        localIntent.putExtra("Price", this.owner.owner.order.dingJin);
      }
      localIntent.putExtra("Desposit", this.owner.owner.order.isDing == 1);
      localIntent.putExtra("Order", this.owner.owner.order.orderSn);
      localIntent.putExtra("Json", this.owner.owner.jsonData);
      this.owner.owner.StartActivity(localIntent);
    }
    else
    {
      ToastHelper.showToast(str, 1);
    }
    // The progress dialog is dismissed on both branches here and also in onFailure.
    this.dialog.dismiss();
  }
}
