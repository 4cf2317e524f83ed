/*
 * Binds comment data to rows, inflating xblayout_detailitem once per recycled view and caching its
 * views in a CommentViewHolder tag. Thumbnail sizes are computed from the screen width at inflate
 * time, while text, stars and thumbnails are bound again on every call. The expanded state of each
 * row's content lives in one SparseBooleanArray keyed by position and shared with every
 * JKExpandableTextView, so it outlasts view recycling. Thumbnail clicks go to ImageClickListener,
 * which gets the row position and the thumbnail index.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.JKExpandableTextView;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKTextView;
import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.XBCommentData;

import java.util.ArrayList;

/**
 * Adapter for comment rows: nickname, date, expandable content, five star images showing the score,
 * and up to five tag thumbnails. The items list is the caller's own, held by reference, and
 * ImageClickListener reads it at click time.
 */
public class CommentAdapter extends BaseAdapter {
	/**
	 * Never copied; every getView reads it by position, so position must stay below its size.
	 */
	ArrayList<XBCommentData> items = null;
	private LayoutInflater inflater;
	/**
	 * Keyed by list position, not by view, so a recycled view picks up the state of the row it is
	 * bound to next.
	 */
	private SparseBooleanArray expandedStates = new SparseBooleanArray();

	public CommentAdapter(JKBaseActivity activity,
			ArrayList<XBCommentData> array) {
		items = array;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values; rows are read from items directly instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is built on every call. When a recycled view is passed in, it is replaced
		// by the holder stored in that view's tag.
		CommentViewHolder viewHolder = new CommentViewHolder(this);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xblayout_detailitem, null);
			viewHolder.nicknameView = (JKTextView) convertView
					.findViewById(R.id.xbdetailitem_title);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.xbdetailitem_date);
			viewHolder.contentView = (JKExpandableTextView) convertView
					.findViewById(R.id.xbdetailitem_content);
			viewHolder.topImages.add((JKImageView) convertView
					.findViewById(R.id.xbdetailitem_star1));
			viewHolder.topImages.add((JKImageView) convertView
					.findViewById(R.id.xbdetailitem_star2));
			viewHolder.topImages.add((JKImageView) convertView
					.findViewById(R.id.xbdetailitem_star3));
			viewHolder.topImages.add((JKImageView) convertView
					.findViewById(R.id.xbdetailitem_star4));
			viewHolder.topImages.add((JKImageView) convertView
					.findViewById(R.id.xbdetailitem_star5));
			viewHolder.bottomImages.add((JKImageView) convertView
					.findViewById(R.id.xbdetailitem_tag1));
			viewHolder.bottomImages.add((JKImageView) convertView
					.findViewById(R.id.xbdetailitem_tag2));
			viewHolder.bottomImages.add((JKImageView) convertView
					.findViewById(R.id.xbdetailitem_tag3));
			viewHolder.bottomImages.add((JKImageView) convertView
					.findViewById(R.id.xbdetailitem_tag4));
			viewHolder.bottomImages.add((JKImageView) convertView
					.findViewById(R.id.xbdetailitem_tag5));
			viewHolder.tagsLayout = (LinearLayout) convertView
					.findViewById(R.id.xbdetailitem_tagslayout);
			// Seeds a collapsed entry for the position that inflated this view. The content view
			// gets the same shared array and the position when it is bound.
			expandedStates.put(position, true);
			// Runs only at inflate time, so sizing, margins and the initial hidden state apply
			// once per view, not on each rebind.
			for (int i = 0; i < viewHolder.bottomImages.size(); i++) {
				float scale;
				// One unit is (screen width minus 30dp) / 48. Each thumbnail is 8 units square and
				// each later one has a 2-unit left gap, so five fill 5*8 + 4*2 = 48 units.
				// Example: 960 px usable gives 20 px per unit, 160 px thumbnails and 40 px gaps.
				scale = (float) (ScreenUtil.getScreenSize(1).x - JKConvert
						.DipToPx(30)) / 48;
				// The cast to LinearLayout.LayoutParams needs each thumbnail's parent in the
				// layout to be a LinearLayout.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.bottomImages
						.get(i).getLayoutParams();
				params.width = (int) (scale * 8);
				params.height = (int) (scale * 8);
				// The first thumbnail has no gap so the row starts flush. The others start
				// invisible until a row binds a name to them.
				if (i == 0)
					params.leftMargin = 0;
				else {
					params.leftMargin = (int) (scale * 2);
					viewHolder.bottomImages.get(i).setVisibility(View.INVISIBLE);
				}
				viewHolder.bottomImages.get(i).setDisplayConfig(
						R.drawable.default_thumb, R.drawable.default_thumb, 100, 200);
			}
			// The tag is how a recycled view's holder, with its filled star and thumbnail lists,
			// is found again.
			convertView.setTag(viewHolder);
		} else
			viewHolder = (CommentViewHolder) convertView
					.getTag();
		// Binding is skipped while the list is empty.
		if (items.size() > 0) {
			// Nickname and date are set on every bind, overwriting whatever a recycled view
			// showed.
			viewHolder.nicknameView.setText(items.get(position).nickname);
			viewHolder.dateView.setText(DateUtils.formatDate(false,
					items.get(position).addTime));
			viewHolder.contentView.bindState(items.get(position).content,
					expandedStates, position);
			// The score sets how many stars are on. Score 3 lights the first three; 0 or below
			// lights none; 5 or more lights all five.
			for (int i = 0; i < viewHolder.topImages.size(); i++) {
				if (i < items.get(position).score)
					viewHolder.topImages.get(i).setImageResource(
							R.drawable.star_on);
				else
					viewHolder.topImages.get(i).setImageResource(
							R.drawable.star_off);
			}
			// With no pictures the tag row is hidden and the thumbnails are left as they were.
			if (items.get(position).pictures.size() == 0) {
				// The tag row's visibility follows pictures, while the thumbnails themselves are
				// loaded from thumbs.
				viewHolder.tagsLayout.setVisibility(View.GONE);
				return convertView;
			} else
				viewHolder.tagsLayout.setVisibility(View.VISIBLE);
			// The bound of 5 matches the five thumbnails in bottomImages. Thumbnails past the
			// number of thumbs are set GONE, so a recycled row does not show the previous row's
			// images.
			for (int i = 0; i < 5; i++) {
				// At most five thumbs are shown; a sixth or later entry in thumbs is ignored.
				if (i < items.get(position).thumbs.size()) {
					viewHolder.bottomImages.get(i).setVisibility(View.VISIBLE);
					// Each visible thumbnail gets a fresh ImageClickListener carrying this row and
					// thumbnail index, replacing the one left from the view's previous row.
					viewHolder.bottomImages.get(i).loadUrl(
							items.get(position).thumbs.get(i));
					viewHolder.bottomImages.get(i).setOnClickListener(
							new ImageClickListener(this, position, i));
				} else
					viewHolder.bottomImages.get(i).setVisibility(View.GONE);
			}
		}

		// With an empty list the inflated or recycled view is returned unbound.
		return convertView;
	}
}
