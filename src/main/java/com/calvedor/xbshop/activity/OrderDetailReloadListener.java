/*
 * Retry click handler on the order detail screen; each tap starts another loadOrder call on the
 * owning activity.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class OrderDetailReloadListener
  implements View.OnClickListener
{
  final XBOrderDetailActivity owner;

  OrderDetailReloadListener(XBOrderDetailActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    // Reloads the order through loadOrder on the detail activity.
    this.owner.loadOrder();
  }
}
