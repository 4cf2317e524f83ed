// Stand-in for the Tencent (QQ) Open SDK's UiError (com.tencent.tauth): the message of a failed share.
package com.tencent.tauth;

public class UiError {
	/** the error message */
	public String errorMessage;

	public UiError(String message) {
		this.errorMessage = message;
	}
}
