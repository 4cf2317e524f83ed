package com.calvedor.xbshop.activity;

import android.view.View;

class CloseActivityListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;

  CloseActivityListener(XBOrderInputActivity paramXBOrderInputActivity)
  {
    this.owner = paramXBOrderInputActivity;
  }

  public void onClick(View paramView)
  {
    // Closes the order input screen without setting a result.
    this.owner.finish();
  }
}
