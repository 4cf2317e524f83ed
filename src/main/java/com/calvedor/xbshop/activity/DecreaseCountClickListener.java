package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Algorithm.JKConvert;

class DecreaseCountClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;

  DecreaseCountClickListener(XBOrderInputActivity paramXBOrderInputActivity)
  {
    this.owner = paramXBOrderInputActivity;
  }

  public void onClick(View paramView)
  {
    // The last identity index i maps to row i - 1. With 4 identities, identity 3 and row 2 are
    // removed.
    int i = -1 + this.owner.order.identities.size();
    this.owner.order.identities.remove(i);
    this.owner.guestContainer.removeViewAt(i - 1);
    this.owner.order.count = (-1 + this.owner.order.count);
    this.owner.tvCount.setText(JKConvert.toString(this.owner.order.count));
    this.owner.initDeleteIdentityUI(false);
    this.owner.refreshTotal();
  }
}
