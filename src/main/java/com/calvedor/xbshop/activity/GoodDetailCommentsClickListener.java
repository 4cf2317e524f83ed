/*
 * Opens the comment list for the current product. It passes the product's id, score, order count
 * and comment count under the keys the list screen reads.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class GoodDetailCommentsClickListener implements View.OnClickListener
{
	final XBGoodDetailActivity activity;
	
	GoodDetailCommentsClickListener(XBGoodDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBCommentListActivity.class);
		intent.putExtra("ID", this.activity.goodDetail.lid);
		intent.putExtra("Score", this.activity.goodDetail.score);
		intent.putExtra("PayNum", this.activity.goodDetail.orderNum);
		intent.putExtra("CommentNum", this.activity.goodDetail.commentNum);
		this.activity.StartActivity(intent);
	}
}
