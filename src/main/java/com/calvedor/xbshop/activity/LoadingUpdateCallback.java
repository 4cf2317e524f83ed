/*
 * Request callback for the loading screen's version-update check. A successful response string
 * goes to ResponseParser.parseVersionUpdate, and a failure is dropped without a toast or a retry.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.http.RequestCallback;

/**
 * Parses the version-update response; errors are ignored.
 */
class LoadingUpdateCallback implements RequestCallback
{
	final XBLoadingActivity activity;
	
	LoadingUpdateCallback(XBLoadingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode)
	{
		
	}
	
	@Override
	public void onSuccess(Header[] headers, String response, Header[] cookies, byte[] body)
	{
		// Called for its side effects; the return value is not used.
		com.calvedor.xbshop.api.ResponseParser.parseVersionUpdate(response);
	}
}
