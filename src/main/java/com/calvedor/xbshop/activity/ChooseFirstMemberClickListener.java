package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class ChooseFirstMemberClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;

  ChooseFirstMemberClickListener(XBOrderInputActivity paramXBOrderInputActivity)
  {
    this.owner = paramXBOrderInputActivity;
  }

  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.owner, XBChoiceMemberActivity.class);
    // Item 0 is identity 0, which has no row in guestContainer. Its current name is passed as
    // CurrentID.
    localIntent.putExtra("Item", 0);
    localIntent.putExtra("Action", 1);
    localIntent.putExtra("CurrentID", this.owner.order.cells.get(0).label);
    localIntent.putExtra("SelectIDS", this.owner.collectGuestIds());
    this.owner.StartActivityForResult(localIntent, 1);
  }
}
