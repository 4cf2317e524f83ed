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

  SubmitOrderResponseHandler(SubmitOrderClickListener paramSubmitOrderClickListener, MessageProgressDialog paramMessageProgressDialog)
  {
    this.owner = paramSubmitOrderClickListener;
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
    // The response is parsed into a new Order that is then discarded, only to check for an error.
    // The raw JSON goes on to the confirm screen.
    String str = ResponseParser.parseOrderDetail(paramString, new Order());
    if (str.equals(""))
    {
      Intent localIntent = new Intent(this.owner.owner, XBOrderConfirmActivity.class);
      localIntent.putExtra("Json", paramString);
      this.owner.owner.StartActivity(localIntent);
    }
    else
    {
      ToastHelper.showToast(str, 1);
    }
    // The dialog is dismissed on both branches and in onFailure.
    this.dialog.dismiss();
  }
}
