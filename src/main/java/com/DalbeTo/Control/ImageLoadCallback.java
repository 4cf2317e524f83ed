/*
 * Receives a loading image view's reports: whole-percent progress and the end of the load.
 */
package com.DalbeTo.Control;

public interface ImageLoadCallback
{
	public abstract void onLoadProgress(int progress); //加载进度改变
	public abstract void onLoadComplete(); //加载完毕时调用
}
