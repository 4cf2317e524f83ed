/*
 * Adds a guest row and one adult, refreshes the count text and total, then opens the member
 * chooser for the new row with request code 1.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import com.DalbeTo.Algorithm.JKConvert;

class AddMemberClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;

  AddMemberClickListener(XBOrderInputActivity activity)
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
    Intent intent = new Intent(this.owner, XBChoiceMemberActivity.class);
    intent.putExtra("Action", 1);
    // After addGuestView, the child count n equals the new row's identity index, because row n - 1
    // maps to identity n.
    intent.putExtra("Item", this.owner.guestContainer.getChildCount());
    intent.putExtra("CurrentID", "");
    intent.putExtra("SelectIDS", this.owner.collectGuestIds());
    this.owner.StartActivityForResult(intent, 1);
  }
}
