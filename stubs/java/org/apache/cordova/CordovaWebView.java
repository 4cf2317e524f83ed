// Stand-in for Apache Cordova's CordovaWebView (org.apache.cordova): a WebView that tells the CordovaInterface
// hosting it when a page starts and finishes loading (onMessage "onPageStarted" / "onPageFinished" with the url).
// JavaScript is on, as Cordova has it. The app calls handleDestroy() when its activity is destroyed.
package org.apache.cordova;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CordovaWebView extends WebView {

	public CordovaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				tell("onPageStarted", url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				tell("onPageFinished", url);
			}
		});
	}

	private void tell(String id, String url) {
		if (getContext() instanceof CordovaInterface) {
			((CordovaInterface) getContext()).onMessage(id, url);
		}
	}

	/** Destroys the view. */
	public void handleDestroy() {
		destroy();
	}
}
