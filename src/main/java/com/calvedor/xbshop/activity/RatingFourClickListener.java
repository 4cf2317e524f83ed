package com.calvedor.xbshop.activity;

import android.view.View;

class RatingFourClickListener
  implements View.OnClickListener
{
  final XBAddCommentActivity owner;

  RatingFourClickListener(XBAddCommentActivity paramXBAddCommentActivity)
  {
    this.owner = paramXBAddCommentActivity;
  }

  public void onClick(View paramView)
  {
    // Passes the fixed rating value 4 to setRating.
    this.owner.setRating(4);
  }
}
