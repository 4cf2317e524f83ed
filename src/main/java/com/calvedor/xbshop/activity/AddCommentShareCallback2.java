package com.calvedor.xbshop.activity;

import com.android.Share.wechat.WeChatShareListener;
import com.android.Share.wechat.WeChatFriendShare;

class AddCommentShareCallback2 implements WeChatShareListener
{

	@Override
	public void onResult(int i)
	{
		// Only a result of 0 shares again, passing the count reduced by one, so 3 becomes 2.
		if (i == 0)
			sharer.share(commentContent, commentTitle, commentImage,
					commentActivity.shareUrl, remaining - 1);

	}

	@Override
	public void onShareResult(int i, boolean flag, String s)
	{
		// Only code 4 together with a true flag clears the share button's selected state.
		if (i == 4 && flag)
			commentActivity.shareButton.setSelected(false);
	}

	final XBAddCommentActivity commentActivity;
	private final WeChatFriendShare sharer;
	private final String commentContent;
	private final String commentTitle;
	private final int remaining;
	private final String commentImage;

	AddCommentShareCallback2(XBAddCommentActivity xbaddcommentactivity,
			WeChatFriendShare wechatfriendshare, String s, String s1, String s2,
			int i)
	{
		commentActivity = xbaddcommentactivity;
		sharer = wechatfriendshare;
		commentContent = s;
		commentTitle = s1;
		commentImage = s2;
		remaining = i;
	}
}
