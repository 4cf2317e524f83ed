/*
 * Back click handler on the order detail screen that hands off to exitPage; it does not read the
 * clicked view.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class OrderDetailBackListener
  implements View.OnClickListener
{
  final XBOrderDetailActivity owner;

  OrderDetailBackListener(XBOrderDetailActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    // Leaves the order detail page through exitPage and sends no request.
    this.owner.exitPage();
  }
}
