/*
 * Adapts the PostCallback events of an upload to a CommentSubmitCallback made for the same owner
 * and dialog: onResponse becomes onSuccess and a failing status becomes onFailure, so comments
 * with and without pictures end the same way.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.http.PostCallback;

/**
 * The answer to a comment sent with pictures. It ends the way CommentSubmitCallback ends a comment
 * without pictures, so it hands the answer to one.
 */
class CommentImageSubmitCallback implements PostCallback {
	private final CommentSubmitCallback callback;

	CommentImageSubmitCallback(CommentSubmitClickListener owner, MessageProgressDialog progressDialog) {
		// The inner callback is made here, so each upload gets its own.
		this.callback = new CommentSubmitCallback(owner, progressDialog);
	}

	@Override
	public void onResponse(Header[] headers, String content, Header[] cookies, byte[] body) {
		callback.onSuccess(headers, content, cookies, body);
	}

	/**
	 * 0 (sending started) and -5 (answer received) are progress; any other status is a failure.
	 */
	@Override
	public void onResult(int status) {
		if (status != 0 && status != -5)
			callback.onFailure(status);
	}

	@Override
	public void onProgress(int bytesWritten, int total) {
	}
}
