/*
 * Click listener for the add-comment screen; it keeps no score itself and hands a fixed value to
 * XBAddCommentActivity.setRating.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class RatingOneClickListener implements android.view.View.OnClickListener
{
    final XBAddCommentActivity commentActivity;
    
    /**
     * Always selects score 1, whichever view raised the click.
     */
    public void onClick(View view)
    {
        commentActivity.setRating(1);
    }
    
    RatingOneClickListener(XBAddCommentActivity activity)
    {
        commentActivity = activity;
        
    }
}
