/*
 * Binds XBMessageData entries to share_item rows, each with a title, a body, an unread marker and
 * a time. The time comes from comparing the server time given through setServerTime with each
 * message's addTime. Recent messages show the minutes elapsed, older ones a date and a time of
 * day. Rows reuse the MessageViewHolder stored in their tag.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Control.JKBaseActivity;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.XBMessageData;

import java.util.ArrayList;

/**
 * Message list adapter. Each row shows an unread button for unread messages and a relative or
 * absolute time.
 */
public class MessageAdapter extends BaseAdapter
{
    /**
     * The caller's list itself. getCount reads it directly, so it must not be null.
     */
    private ArrayList<XBMessageData> messages = null;
    /**
     * Kept by reference, so a later change to currentTime in the same holder shows on the next
     * bind.
     */
    private com.DalbeTo.holder.LongHolder serverTime;
    private LayoutInflater inflater;
	
	/**
	 * The activity only supplies the inflater's context.
	 */
	public MessageAdapter(JKBaseActivity activity, ArrayList<XBMessageData> items)
    {
        messages = items;
        inflater = LayoutInflater.from(activity);
    }
	
	/**
	 * A server time must be set before any row is drawn, because getView reads
	 * serverTime.currentTime without a null check.
	 */
	public void setServerTime(com.DalbeTo.holder.LongHolder serverTime) {
		super.notifyDataSetChanged();

		this.serverTime = serverTime;
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = new MessageViewHolder(this);
		// Views are looked up only when the row is first inflated. A reused row brings its holder
		// in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.share_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.shareTitle);
			holder.bodyView = (TextView) convertView.findViewById(R.id.shareDetail);
			holder.timeView = (TextView) convertView.findViewById(R.id.shareTime);
			holder.unreadButton = (Button) convertView.findViewById(R.id.shareButton);
			
			convertView.setTag(holder);
		} else
			holder = (MessageViewHolder) convertView.getTag();
		// Times are in milliseconds. A gap of 1500000 ms is within the hour and shows 1500000 /
		// 1000 / 60 = 25 with the minutes-ago suffix.
		if (messages.size() > 0) {
			// Title, body, marker and time are all set again on each bind, because the row may
			// have shown another message.
			holder.titleView.setText(messages.get(position).title);
			holder.bodyView.setText(messages.get(position).body);
			// Read entries hide the button with INVISIBLE, not GONE, so the row keeps its layout.
			if (messages.get(position).read)
				holder.unreadButton.setVisibility(View.INVISIBLE);
			else
				holder.unreadButton.setVisibility(View.VISIBLE);
			// within the last hour show minutes ago, otherwise the date and time
			if (serverTime.currentTime - messages.get(position).addTime <= 3600000L)
				holder.timeView.setText(new StringBuilder(String.valueOf((serverTime.currentTime - messages.get(position).addTime) / 1000 / 60)).append("分钟前").toString());
			else {
				// substring(0, 5) requires the formatted time of day to have at least five
				// characters.
				holder.timeView.setText(new StringBuilder(String.valueOf(DateUtils.formatDate(false, messages.get(position).addTime))).append("    ").append(DateUtils.formatTimeOfDay(messages.get(position).addTime).substring(0, 5)).toString());
			}
		}

		return convertView;
	}
}
