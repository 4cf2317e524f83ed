// Stand-in for the Tencent (QQ) Open SDK's app authorisation object (com.tencent.connect.b.l, its obfuscated name
// as QQShareManager calls it). QQShareManager keeps it and never uses it.
package com.tencent.connect.b;

import android.content.Context;

public class l {
	public static l a(String appId, Context context) {
		return new l();
	}
}
