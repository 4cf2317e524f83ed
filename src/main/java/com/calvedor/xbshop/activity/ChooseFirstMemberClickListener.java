/*
 * Opens the member chooser for identity 0, the first guest, which has no row in guestContainer. It
 * sends that guest's current contactId and every selected id.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class ChooseFirstMemberClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;

  ChooseFirstMemberClickListener(XBOrderInputActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.owner, XBChoiceMemberActivity.class);
    intent.putExtra("Item", 0);
    intent.putExtra("Action", 1);
    // This needs tourists to hold at least one entry.
    intent.putExtra("CurrentID", this.owner.order.tourists.get(0).contactId);
    intent.putExtra("SelectIDS", this.owner.collectGuestIds());
    this.owner.StartActivityForResult(intent, 1);
  }
}
