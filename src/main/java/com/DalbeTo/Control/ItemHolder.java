/*
 * Plain holder for one file-tree row's container, icon and label views, tied to the adapter that
 * created it.
 */
package com.DalbeTo.Control;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemHolder {
	final FileTreeAdapter owner;
	LinearLayout container;
	ImageView icon;
	TextView label;

	ItemHolder(FileTreeAdapter adapter) {
		this.owner = adapter;
	}
}
