package com.calvedor.xbshop.activity;

import android.view.View;

class RatingFourClickListener
  implements View.OnClickListener
{
  final XBAddCommentActivity owner;

  RatingFourClickListener(XBAddCommentActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    // Passes the fixed rating value 4 to setRating.
    this.owner.setRating(4);
  }
}
