/*
 * Adapter that shows each string of a caller-supplied list in an item_text row. It reuses recycled
 * rows through their StringListViewHolder tag and sets the row's text to the string at the
 * requested position.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DalbeTo.Control.JKBaseActivity;
import com.calvedor.xbshop.R;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Must be non-null once constructed, since getCount calls size on it.
	 */
	private ArrayList<String> items = null;
	public StringListAdapter(JKBaseActivity activity , ArrayList<String> strings)
	{
		items = strings;
		inflater = LayoutInflater.from(activity);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {
		StringListViewHolder holder = new StringListViewHolder(this);
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_text, null);
			holder.textView = (TextView)convertView.findViewById(R.id.tv_text);
			convertView.setTag(holder);
		}else
			holder = (StringListViewHolder)convertView.getTag();
		// Skipped for an empty list; when non-empty, position must be within range.
		if(items.size()>0){
			holder.textView.setText(items.get(position));
		}
		
		return convertView;
	}

}
