package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class ChooseMemberClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;
  private final View view;

  ChooseMemberClickListener(XBOrderInputActivity paramXBOrderInputActivity, View paramView)
  {
    this.owner = paramXBOrderInputActivity;
    this.view = paramView;
  }

  public void onClick(View paramView)
  {
    // If the view is not found, i stays 0 and identity 0 is the one sent to the chooser.
    int i = 0;
    int j = this.owner.guestContainer.getChildCount();
    // identity 0 has no row in the container, so row k is identity k + 1
    for (int k = 0; k < j; k++)
    {
      if (this.owner.guestContainer.getChildAt(k).equals(this.view))
      {
        i = k + 1;
        break;
      }
    }
    Intent localIntent = new Intent(this.owner, XBChoiceMemberActivity.class);
    localIntent.putExtra("Item", i);
    localIntent.putExtra("Action", 1);
    // identities must already hold index i, so a row's identity has to exist before the row can be
    // clicked.
    localIntent.putExtra("CurrentID", this.owner.order.cells.get(i).label);
    localIntent.putExtra("SelectIDS", this.owner.collectGuestIds());
    this.owner.StartActivityForResult(localIntent, 1);
  }
}
