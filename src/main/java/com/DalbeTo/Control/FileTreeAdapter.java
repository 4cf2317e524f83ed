/*
 * Adapter for JKFileTreeActivity's list, backed by a mutable list of entry names. setItems swaps
 * the contents and refreshes the list. getView builds each row in code as a horizontal
 * icon-and-label layout and keeps an ItemHolder in the row's tag, so recycled rows skip
 * rebuilding.
 */
package com.DalbeTo.Control;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per entry name of the directory the file tree shows.
 */
class FileTreeAdapter extends BaseAdapter {
	final JKFileTreeActivity activity;
	private final ArrayList<String> items;

	FileTreeAdapter(JKFileTreeActivity activity, ArrayList<String> items) {
		this.activity = activity;
		// The list is kept by reference, not copied, so setItems also changes the caller's list.
		this.items = items;
	}

	void setItems(List<String> newItems) {
		items.clear();
		items.addAll(newItems);
		// Without this notification the ListView would keep showing the old rows.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids aren't stable across setItems.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			// Only fresh rows build views; recycled rows fetch the holder from their tag, and for
			// both only the label text depends on the position.
			holder = new ItemHolder(this);
			holder.container = new LinearLayout(activity);
			holder.container.setOrientation(LinearLayout.HORIZONTAL);
			holder.icon = new ImageView(activity);
			holder.label = new TextView(activity);
			holder.container.addView(holder.icon);
			holder.container.addView(holder.label);
			holder.container.setTag(holder);
			convertView = holder.container;
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		holder.label.setText(items.get(position));
		return convertView;
	}
}
