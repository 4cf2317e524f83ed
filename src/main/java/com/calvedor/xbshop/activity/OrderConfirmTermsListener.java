package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.api.ApiRequests;

class OrderConfirmTermsListener
  implements View.OnClickListener
{
  final XBOrderConfirmActivity owner;

  OrderConfirmTermsListener(XBOrderConfirmActivity paramXBOrderConfirmActivity)
  {
    this.owner = paramXBOrderConfirmActivity;
  }

  public void onClick(View paramView)
  {
    // Opens the service terms in the web view. The URL is the API base URL plus a fixed help page
    // path.
    Intent localIntent = new Intent(this.owner, XBWebViewActivity.class);
    localIntent.putExtra("Title", "示例商城服务条款");
    localIntent.putExtra("Url", ApiRequests.getBaseUrl() + "mobile/help/show/69");
    this.owner.StartActivity(localIntent);
  }
}
