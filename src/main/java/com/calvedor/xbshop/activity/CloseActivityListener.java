/*
 * Finishes the order input activity when the view is clicked, without saving anything first.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class CloseActivityListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;

  CloseActivityListener(XBOrderInputActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    this.owner.finish();
  }
}
