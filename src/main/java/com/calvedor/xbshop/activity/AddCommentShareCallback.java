package com.calvedor.xbshop.activity;

/**
 * Retries a WeChat share on result 0 and clears the share checkbox once the share succeeds.
 */
class AddCommentShareCallback implements com.android.Share.wechat.WeChatShareListener
{
	final XBAddCommentActivity activity;
	private final com.android.Share.wechat.WeChatShare shareHelper;
	private final String title;
	private final String content;
	private final String url;
	private final int count;
	
	AddCommentShareCallback(XBAddCommentActivity activity, com.android.Share.wechat.WeChatShare shareHelper, String title, String content, String url, int count)
	{
		this.activity = activity;
		this.shareHelper = shareHelper;
		this.title = title;
		this.content = content;
		this.url = url;
		this.count = count;
	}
	
	@Override
	public void onResult(int success)
	{
		if (success == 0)
		{
			// shareUrl is read from the activity at retry time, not captured here. Each retry
			// passes count - 1.
			this.shareHelper.share(this.title, this.content, this.url, this.activity.shareUrl, this.count - 1);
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
