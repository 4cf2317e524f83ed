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
 * Share-entry adapter. Each row shows a pay button for unpaid entries and a relative or absolute
 * time.
 */
public class MessageAdapter extends BaseAdapter
{
    private ArrayList<XBMessageData> orders = null;
    private com.DalbeTo.holder.LongHolder timeSource;
    private LayoutInflater inflater;
	
	public MessageAdapter(JKBaseActivity activity, ArrayList<XBMessageData> items)
    {
        orders = items;
        inflater = LayoutInflater.from(activity);
    }
	
	/**
	 * A time source must be set before any row is drawn, because getView reads
	 * timeSource.currentTime without a null check.
	 */
	public void setPageCursor(com.DalbeTo.holder.LongHolder timeSource) {
		super.notifyDataSetChanged();

		this.timeSource = timeSource;
	}
	
	@Override
	public int getCount() {
		return orders.size();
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.share_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.shareTitle);
			holder.detailView = (TextView) convertView.findViewById(R.id.shareDetail);
			holder.countdownView = (TextView) convertView.findViewById(R.id.shareTime);
			holder.payButton = (Button) convertView.findViewById(R.id.shareButton);
			
			convertView.setTag(holder);
		} else
			holder = (MessageViewHolder) convertView.getTag();
		// Times are in milliseconds. A gap of 1500000 ms is within the hour and shows 1500000 /
		// 1000 / 60 = 25 with the minutes-ago suffix.
		if (orders.size() > 0) {
			holder.titleView.setText(orders.get(position).title);
			holder.detailView.setText(orders.get(position).body);
			// Paid entries hide the button with INVISIBLE, not GONE, so the row keeps its layout.
			if (orders.get(position).read)
				holder.payButton.setVisibility(View.INVISIBLE);
			else
				holder.payButton.setVisibility(View.VISIBLE);
			// within the last hour show minutes ago, otherwise the date and time
			if (timeSource.currentTime - orders.get(position).addTime <= 3600000L)
				holder.countdownView.setText(new StringBuilder(String.valueOf((timeSource.currentTime - orders.get(position).addTime) / 1000 / 60)).append("分钟前").toString());
			else {
				// substring(0, 5) requires the formatted time of day to have at least five
				// characters.
				holder.countdownView.setText(new StringBuilder(String.valueOf(DateUtils.formatDate(false, orders.get(position).addTime))).append("    ").append(DateUtils.formatTimeOfDay(orders.get(position).addTime).substring(0, 5)).toString());
			}
		}

		return convertView;
	}
}
