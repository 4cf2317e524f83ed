/*
 * Shows the load percentage in the caption while an image loads; for example, 40 gives "(40%)".
 * When loading completes it switches to child 1.
 */
package com.calvedor.xbshop.activity;

class ImageLoadProgressListener implements com.DalbeTo.Control.ImageLoadCallback
{
	final XBImageActivity activity;
	
	ImageLoadProgressListener(XBImageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onLoadProgress(int progress)
	{
		this.activity.captionText.setText("加载中...(" + progress + "%)");
	}
	
	@Override
	public void onLoadComplete()
	{
		this.activity.switcher.setDisplayedChild(1);
	}
}
