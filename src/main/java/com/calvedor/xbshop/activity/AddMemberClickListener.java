package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import com.DalbeTo.Algorithm.JKConvert;

class AddMemberClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;

  AddMemberClickListener(XBOrderInputActivity paramXBOrderInputActivity)
  {
    this.owner = paramXBOrderInputActivity;
  }

  public void onClick(View paramView)
  {
    // The row is added before the child count is read, so Item is the new row's identity index: 3
    // rows give Item 3.
    this.owner.addGuestView();
    this.owner.order.pageIndex = (1 + this.owner.order.pageIndex);
    this.owner.tvCount.setText(JKConvert.toString(this.owner.order.pageIndex));
    this.owner.clampCount(true);
    this.owner.refreshTotal();
    Intent localIntent = new Intent(this.owner, XBChoiceMemberActivity.class);
    localIntent.putExtra("Action", 1);
    localIntent.putExtra("Item", this.owner.guestContainer.getChildCount());
    localIntent.putExtra("CurrentID", "");
    localIntent.putExtra("SelectIDS", this.owner.collectGuestIds());
    this.owner.StartActivityForResult(localIntent, 1);
  }
}
