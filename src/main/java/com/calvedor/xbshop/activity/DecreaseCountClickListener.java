/*
 * Removes the last guest and one adult, then updates the count text, the count bounds and the
 * total.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Algorithm.JKConvert;

class DecreaseCountClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;

  DecreaseCountClickListener(XBOrderInputActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    // The last identity index maps to row index - 1. With 4 identities, identity 3 and row 2 are
    // removed.
    int lastIndex = -1 + this.owner.order.tourists.size();
    // This needs at least two identities, because identity 0 has no row to remove.
    this.owner.order.tourists.remove(lastIndex);
    this.owner.guestContainer.removeViewAt(lastIndex - 1);
    this.owner.order.adultNum = (-1 + this.owner.order.adultNum);
    this.owner.tvCount.setText(JKConvert.toString(this.owner.order.adultNum));
    // The count text is set before clampCount and refreshTotal, matching the order used by the
    // increase listeners.
    this.owner.clampCount(false);
    this.owner.refreshTotal();
  }
}
