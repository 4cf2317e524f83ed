/*
 * Adds a blank guest row and one adult, then updates the count text, the count bounds and the
 * total. Unlike AddMemberClickListener, it opens no chooser.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Algorithm.JKConvert;

class IncreaseCountClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;

  IncreaseCountClickListener(XBOrderInputActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    this.owner.addGuestView();
    this.owner.order.adultNum = (1 + this.owner.order.adultNum);
    this.owner.tvCount.setText(JKConvert.toString(this.owner.order.adultNum));
    this.owner.clampCount(true);
    this.owner.refreshTotal();
  }
}
