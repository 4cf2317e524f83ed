/*
 * Chains a WeChat friend share for the product detail screen in two steps: registration, then the
 * share itself. Fields captured at construction supply the share content. shareUrl and the
 * selected suit are read from the activity when each result arrives. After a successful share,
 * type 1 leads into order input with the selected suit and type 2 reports the share.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;

/**
 * Shares to WeChat once registration reports 0, and reacts to the final share result
 * according to type (1 or 2).
 */
class GoodDetailFriendShareCallback implements com.android.Share.wechat.WeChatShareListener
{
	final XBGoodDetailActivity activity;
	private final int type;
	private final com.android.Share.wechat.WeChatFriendShare shareHelper;
	private final String description;
	private final String imagePath;
	/**
	 * Counted from 1: platform 1 becomes scene 0 and platform 2 becomes scene 1 in share.
	 */
	private final int platform;
	/**
	 * Used for every type except 1, which builds its own title from the suit prices.
	 */
	private final String title;
	
	GoodDetailFriendShareCallback(XBGoodDetailActivity activity, int type, com.android.Share.wechat.WeChatFriendShare shareHelper, String description, String imagePath, int platform, String title)
	{
		this.activity = activity;
		this.type = type;
		this.shareHelper = shareHelper;
		this.description = description;
		this.imagePath = imagePath;
		this.platform = platform;
		this.title = title;
	}
	
	@Override
	public void onResult(int code)
	{
		// A registration result of 0 starts the share, to scene platform - 1.
		if (code == 0)
		{
			if (this.type == 1)
			{
				// Type 1 rebuilds the text from the selected date: (price - cutPrice) / 100, e.g.
				// 12800 and 9800 give 30.
				String shareText = "小手一抖，轻松砍掉" + (this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitPrice - this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutPrice) / 100 + "元，小宝太给力了";
				// The rebuilt text takes the title slot of share. The description, image path, URL
				// and scene are the same as for the other types.
				this.shareHelper.share(shareText, this.description, this.imagePath, this.activity.goodDetail.shareUrl, this.platform - 1);
			}
			else this.shareHelper.share(this.title, this.description, this.imagePath, this.activity.goodDetail.shareUrl, this.platform - 1);
		}
	}
	
	@Override
	public void onShareResult(int code, boolean success, String storageId)
	{
		// Only code 4 with success acts. Type 2 reports the share; type 1 moves on to order input.
		if (this.type == 2)
		{
			if (code == 4)
			{
				if (success) this.activity.submitShareResult();
			}
		}
		else if (this.type == 1)
		{
			if (code == 4)
			{
				if (success)
				{
					Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBOrderInputActivity.class);
					// As in GoodDetailBetaQQShareCallback, every extra reads the suit at
					// selectedIndex when the result arrives, so the selection must still point
					// inside suits.items.
					intent.putExtra("Choice", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitId);
					intent.putExtra("ID", this.activity.goodDetail.lid);
					// A positive cutPrice wins; 0 or below falls back to the list price.
					intent.putExtra("Price", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutPrice > 0 ? this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutPrice : this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitPrice);
					intent.putExtra("Remain", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).stock);
					intent.putExtra("Time", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).startDay);
					intent.putExtra("DateList", this.activity.goodDetail.suits);
					this.activity.StartActivity(intent);
				}
			}
		}
	}
}
