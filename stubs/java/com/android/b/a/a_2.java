// Stand-in for an obfuscated third-party channel/analytics report (com.android.b.a.a_2, vendor unknown), called
// once the signature check passes with the market channel. It reports nothing: a no-op.
package com.android.b.a;

public class a_2 {
	private static final a_2 instance = new a_2();

	public static a_2 a() {
		return instance;
	}

	public void a(String channel) {
	}
}
