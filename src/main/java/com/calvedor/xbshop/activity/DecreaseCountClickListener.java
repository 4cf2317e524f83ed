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
    int i = -1 + this.owner.order.tourists.size();
    this.owner.order.tourists.remove(i);
    this.owner.guestContainer.removeViewAt(i - 1);
    this.owner.order.adultNum = (-1 + this.owner.order.adultNum);
    this.owner.tvCount.setText(JKConvert.toString(this.owner.order.adultNum));
    this.owner.clampCount(false);
    this.owner.refreshTotal();
  }
}
