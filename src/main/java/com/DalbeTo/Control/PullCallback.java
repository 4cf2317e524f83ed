/*
 * Two callbacks a list fires: refresh, and load more.
 */
package com.DalbeTo.Control;

public interface PullCallback
{
	public abstract void onRefresh();
	public abstract void onLoadMore();
}
