package com.calvedor.xbshop.activity;

/**
 * Shares to WeChat once registration reports 0 and clears the share checkbox once the share succeeds.
 */
class AddCommentShareCallback implements com.android.Share.wechat.WeChatShareListener
{
	final XBAddCommentActivity activity;
	private final com.android.Share.wechat.WeChatShare shareHelper;
	private final String title;
	private final String content;
	private final String imagePath;
	private final int index;
	
	AddCommentShareCallback(XBAddCommentActivity activity, com.android.Share.wechat.WeChatShare shareHelper, String title, String content, String imagePath, int index)
	{
		this.activity = activity;
		this.shareHelper = shareHelper;
		this.title = title;
		this.content = content;
		this.imagePath = imagePath;
		this.index = index;
	}
	
	@Override
	public void onResult(int code)
	{
		if (code == 0)
		{
			// shareUrl is read from the activity at share time, not captured here. The scene
			// is index - 1.
			this.shareHelper.share(this.title, this.content, this.imagePath, this.activity.shareUrl, this.index - 1);
		}
	}
	
	@Override
	public void onShareResult(int code, boolean success, String storageId)
	{
		// Only code 4 with success clears the selection; other results leave it.
		if (code == 4)
		{
			if (success)
			{
				this.activity.shareButton.setSelected(false);
			}
		}
	}
}
