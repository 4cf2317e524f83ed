// Stand-in for the WeChat Open SDK's BaseResp (com.tencent.mm.sdk.modelbase).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	/** 0 ok, -2 user cancelled, -4 auth denied */
	public int errCode;
	/** the transaction of the request this answers */
	public String transaction;
}
