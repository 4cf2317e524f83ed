package com.calvedor.xbshop.activity;

import android.view.View;

class AddCommentClickListener implements android.view.View.OnClickListener
{
    final XBAddCommentActivity commentActivity;
    
    /**
     * Always selects score 1, whichever view raised the click.
     */
    public void onClick(View view)
    {
        commentActivity.setRating(1);
    }
    
    AddCommentClickListener(XBAddCommentActivity xbaddcommentactivity)
    {
        commentActivity = xbaddcommentactivity;
        
    }
}
