// Stand-in for the Tencent (QQ) Open SDK's app authorisation object (com.tencent.connect.auth.QQAuth, as
// QQShareManager calls it). QQShareManager keeps it and never uses it.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth();
	}
}
