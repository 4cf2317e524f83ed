package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.api.ApiRequests;

class OrderDetailTermsListener
  implements View.OnClickListener
{
  final XBOrderDetailActivity owner;

  OrderDetailTermsListener(XBOrderDetailActivity paramXBOrderDetailActivity)
  {
    this.owner = paramXBOrderDetailActivity;
  }

  public void onClick(View paramView)
  {
    // Same terms page as OrderConfirmTermsListener. Keep the title and path in step with it.
    Intent localIntent = new Intent(this.owner, XBWebViewActivity.class);
    localIntent.putExtra("Title", "示例商城服务条款");
    localIntent.putExtra("Url", ApiRequests.getBaseUrl() + "mobile/help/show/69");
    this.owner.StartActivity(localIntent);
  }
}
