package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import com.DalbeTo.Algorithm.JKConvert;

class ConfirmDeleteMemberListener
  implements View.OnClickListener
{
  final DeleteMemberClickListener owner;
  private final View view;

  ConfirmDeleteMemberListener(DeleteMemberClickListener paramDeleteMemberClickListener, View paramView)
  {
    this.owner = paramDeleteMemberClickListener;
    this.view = paramView;
  }

  public void onClick(View paramView)
  {
    int i = 0;
    int j = this.owner.owner.guestContainer.getChildCount();
    // identity 0 has no row in the container, so row k is identity k + 1
    for (int k = 0; k < j; k++)
    {
      if (this.owner.owner.guestContainer.getChildAt(k).equals(this.view))
      {
        i = k + 1;
        break;
      }
    }
    // Identity i and row i - 1 are removed. For example, the row at k 2 removes identity 3, then
    // view 2.
    this.owner.owner.order.tourists.remove(i);
    LinearLayout localLinearLayout = this.owner.owner.guestContainer;
    i--;
    localLinearLayout.removeViewAt(i);
    this.owner.owner.order.adultNum = (-1 + this.owner.owner.order.adultNum);
    this.owner.owner.tvCount.setText(JKConvert.toString(this.owner.owner.order.adultNum));
    this.owner.owner.clampCount(false);
    this.owner.owner.refreshTotal();
  }
}
