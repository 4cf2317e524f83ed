// Stand-in for the Tencent (QQ) Open SDK's UiError (com.tencent.tauth), under the field name the code reads.
package com.tencent.tauth;

public class UiError {
	/** the error message */
	public String b;

	public UiError(String message) {
		this.b = message;
	}
}
