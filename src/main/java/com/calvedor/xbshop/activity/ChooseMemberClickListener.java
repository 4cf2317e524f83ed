package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class ChooseMemberClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;
  private final View view;

  ChooseMemberClickListener(XBOrderInputActivity activity, View view)
  {
    this.owner = activity;
    this.view = view;
  }

  public void onClick(View clickedView)
  {
    // If the view is not found, index stays 0 and identity 0 is the one sent to the chooser.
    int index = 0;
    int count = this.owner.guestContainer.getChildCount();
    // identity 0 has no row in the container, so row k is identity k + 1
    for (int row = 0; row < count; row++)
    {
      if (this.owner.guestContainer.getChildAt(row).equals(this.view))
      {
        index = row + 1;
        break;
      }
    }
    Intent intent = new Intent(this.owner, XBChoiceMemberActivity.class);
    intent.putExtra("Item", index);
    intent.putExtra("Action", 1);
    // identities must already hold index, so a row's identity has to exist before the row can be
    // clicked.
    intent.putExtra("CurrentID", this.owner.order.tourists.get(index).contactId);
    intent.putExtra("SelectIDS", this.owner.collectGuestIds());
    this.owner.StartActivityForResult(intent, 1);
  }
}
