package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import com.DalbeTo.Algorithm.JKConvert;

class ConfirmDeleteMemberListener
  implements View.OnClickListener
{
  final DeleteMemberClickListener owner;
  private final View view;

  ConfirmDeleteMemberListener(DeleteMemberClickListener owner, View view)
  {
    this.owner = owner;
    this.view = view;
  }

  public void onClick(View clickedView)
  {
    int index = 0;
    int count = this.owner.owner.guestContainer.getChildCount();
    // identity 0 has no row in the container, so row k is identity k + 1
    for (int row = 0; row < count; row++)
    {
      if (this.owner.owner.guestContainer.getChildAt(row).equals(this.view))
      {
        index = row + 1;
        break;
      }
    }
    // Identity index and row index - 1 are removed. For example, the row at 2 removes identity 3,
    // then view 2.
    this.owner.owner.order.tourists.remove(index);
    LinearLayout container = this.owner.owner.guestContainer;
    index--;
    container.removeViewAt(index);
    this.owner.owner.order.adultNum = (-1 + this.owner.owner.order.adultNum);
    this.owner.owner.tvCount.setText(JKConvert.toString(this.owner.owner.order.adultNum));
    this.owner.owner.clampCount(false);
    this.owner.owner.refreshTotal();
  }
}
