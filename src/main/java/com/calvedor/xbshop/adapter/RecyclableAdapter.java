/*
 * Adds a recycle hook to BaseAdapter; both subclasses clear their loaded images there.
 */
package com.calvedor.xbshop.adapter;

import android.widget.BaseAdapter;

public abstract class RecyclableAdapter extends BaseAdapter {
	public abstract void recycle();
}
