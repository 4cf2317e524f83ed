package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class ChooseSecondMemberClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;

  ChooseSecondMemberClickListener(XBOrderInputActivity paramXBOrderInputActivity)
  {
    this.owner = paramXBOrderInputActivity;
  }

  public void onClick(View paramView)
  {
    // This also targets Item 0, but with Action 2, an empty CurrentID and request code 2, so its
    // result comes back apart from the others.
    Intent localIntent = new Intent(this.owner, XBChoiceMemberActivity.class);
    localIntent.putExtra("Item", 0);
    localIntent.putExtra("Action", 2);
    localIntent.putExtra("CurrentID", "");
    localIntent.putExtra("SelectIDS", this.owner.collectGuestIds());
    this.owner.StartActivityForResult(localIntent, 2);
  }
}
