// Stand-in for the WeChat Open SDK's WXImageObject (com.tencent.mm.sdk.modelmsg).
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	String imagePath;

	public void setImagePath(String path) {
		this.imagePath = path;
	}
}
