package com.android.Share.QQShare;

/**
 * @Description :QQ 分享回调
 */
public interface ShareCallback {
	// type: 4 QQ分享
	public void onShareResult(int type, boolean status, String msg);
}
