// Stand-in for Apache Cordova's CordovaInterface (org.apache.cordova): what the activity hosting a CordovaWebView
// offers it, with the members XBWebViewActivity implements.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {
	Activity getActivity();

	ExecutorService getThreadPool();

	/** Gets "onPageStarted" and "onPageFinished" with the page's url. */
	Object onMessage(String id, Object data);

	void setActivityResultCallback(CordovaPlugin plugin);

	void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);
}
