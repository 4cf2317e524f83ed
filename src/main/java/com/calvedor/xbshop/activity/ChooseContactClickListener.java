/*
 * Contact button on the order input screen: it opens XBChoiceMemberActivity for a result and sends
 * the ids from collectGuestIds as SelectIDS, gathered again at every tap so later changes are
 * included.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class ChooseContactClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;

  ChooseContactClickListener(XBOrderInputActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    // This also targets Item 0, but with Action 2, an empty CurrentID and request code 2, so its
    // result comes back apart from the others.
    Intent intent = new Intent(this.owner, XBChoiceMemberActivity.class);
    intent.putExtra("Item", 0);
    intent.putExtra("Action", 2);
    intent.putExtra("CurrentID", "");
    intent.putExtra("SelectIDS", this.owner.collectGuestIds());
    this.owner.StartActivityForResult(intent, 2);
  }
}
