/*
 * Opens the service terms page in XBWebViewActivity from the confirm screen. The Url is the API
 * base plus a fixed help path. OrderDetailTermsListener does the same from the detail screen.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.api.ApiRequests;

class OrderConfirmTermsListener
  implements View.OnClickListener
{
  final XBOrderConfirmActivity owner;

  OrderConfirmTermsListener(XBOrderConfirmActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.owner, XBWebViewActivity.class);
    intent.putExtra("Title", "示例商城服务条款");
    intent.putExtra("Url", ApiRequests.getBaseUrl() + "mobile/help/show/69");
    this.owner.StartActivity(intent);
  }
}
