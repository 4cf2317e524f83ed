/*
 * WeChat friend-share listener for the comment screen: it waits for registration, then sends the
 * stored title, content and image path with the activity's shareUrl. After a successful web-page
 * share it resets the share button.
 */
package com.calvedor.xbshop.activity;

import com.android.Share.wechat.WeChatShareListener;
import com.android.Share.wechat.WeChatFriendShare;

class AddCommentFriendShareCallback implements WeChatShareListener
{

	@Override
	public void onResult(int code)
	{
		// Only a registration result of 0 shares, to scene index - 1 (type 1 goes to scene 0).
		if (code == 0)
			sharer.share(title, content, imagePath,
					activity.shareUrl, index - 1);

	}

	@Override
	public void onShareResult(int type, boolean success, String message)
	{
		// Only type 4 together with a true success clears the share button's selected state.
		if (type == 4 && success)
			activity.shareButton.setSelected(false);
	}

	/**
	 * shareUrl and shareButton are read from the activity when each result arrives, not when this
	 * callback is built.
	 */
	final XBAddCommentActivity activity;
	private final WeChatFriendShare sharer;
	private final String title;
	private final String content;
	private final int index;
	private final String imagePath;

	AddCommentFriendShareCallback(XBAddCommentActivity activity,
			WeChatFriendShare sharer, String title, String content, String imagePath,
			int index)
	{
		this.activity = activity;
		this.sharer = sharer;
		this.title = title;
		this.content = content;
		this.imagePath = imagePath;
		this.index = index;
	}
}
