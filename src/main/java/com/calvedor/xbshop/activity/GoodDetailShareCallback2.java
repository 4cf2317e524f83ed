package com.calvedor.xbshop.activity;

import android.content.Intent;

/**
 * Re-shares to WeChat friends when a share attempt reports 0, and reacts to the final share result
 * according to type (1 or 2).
 */
class GoodDetailShareCallback2 implements com.android.Share.wechat.WeChatShareListener
{
	final XBGoodDetailActivity activity;
	private final int type;
	private final com.android.Share.wechat.WeChatFriendShare shareHelper;
	private final String title;
	private final String content;
	private final int count;
	private final String shareText;
	
	GoodDetailShareCallback2(XBGoodDetailActivity activity, int type, com.android.Share.wechat.WeChatFriendShare shareHelper, String title, String content, int count, String shareText)
	{
		this.activity = activity;
		this.type = type;
		this.shareHelper = shareHelper;
		this.title = title;
		this.content = content;
		this.count = count;
		this.shareText = shareText;
	}
	
	@Override
	public void onResult(int success)
	{
		// A result of 0 triggers another share with count reduced by one. Each retry passes one
		// fewer, so the count bounds the chain.
		if (success == 0)
		{
			if (this.type == 1)
			{
				// Type 1 rebuilds the text from the selected date: (price - cutPrice) / 100, e.g.
				// 12800 and 9800 give 30.
				String shareText = "小手一抖，轻松砍掉" + (this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitPrice - this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutPrice) / 100 + "元，小宝太给力了";
				this.shareHelper.share(shareText, this.title, this.content, this.activity.goodDetail.shareUrl, this.count - 1);
			}
			else this.shareHelper.share(this.shareText, this.title, this.content, this.activity.goodDetail.shareUrl, this.count - 1);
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
