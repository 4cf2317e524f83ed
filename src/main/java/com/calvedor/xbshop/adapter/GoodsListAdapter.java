/*
 * Binds a list of CollectBean goods to rows, one row per element of goods. A row is inflated once,
 * sized to the screen width and tagged with a GoodsListViewHolder. Later calls take the holder
 * from the tag and only rebind the image, name, prices and, for type 2, the time. Each inflated
 * image is also recorded so recycle can clear loaded images in bulk.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKTextView;
import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.CollectBean;

import java.util.ArrayList;

/**
 * Goods list adapter. viewType is fixed at construction and picks the layout: type 2 inflates the
 * news-image layout with an extra time text, every other type the roll-image layout.
 */
public class GoodsListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int viewType = 0;
	/**
	 * The constructor replaces this with the caller's list itself, so the caller's later edits
	 * show after notifyDataSetChanged. It must not be null, since getCount reads its size.
	 */
	public ArrayList<CollectBean> goods = new ArrayList<CollectBean>();// 数据集合
	/**
	 * A row inflated later at the same position replaces the earlier entry, because put overwrites
	 * an existing key.
	 */
	private SparseArray<JKImageView> imageViews = new SparseArray<JKImageView>();

	public GoodsListAdapter(JKBaseActivity activity,
			ArrayList<CollectBean> array, int type) {
		goods = array;
		inflater = LayoutInflater.from(activity);
		viewType = type;
	}

	/**
	 * Clears the images but keeps the entries, so the next bind of a row loads its URL again.
	 */
	public void recycle() {
		for (int i = 0; i < imageViews.size(); i++) {
			JKImageView view = imageViews.valueAt(i);
			if (view != null)
				view.clearImage();
		}
	}

	@Override
	public int getCount() {
		return goods.size();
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
		GoodsListViewHolder viewHolder = new GoodsListViewHolder(this);

		// 加载布局
		if (convertView == null) {
			// Only type 2 has its own layout; the others (3, and the home tabs' 5 and 6) are type 1's.
			switch (viewType == 2 ? 2 : 1) {
			case 0:

				break;
			case 1:
				// Inflated with no parent, which is why InflateParams is suppressed. The root's
				// layout params from the XML are therefore not applied.
				convertView = inflater.inflate(
						R.layout.xblayout_rollimageitem, null);
				viewHolder.image = (JKImageView) convertView
						.findViewById(R.id.item_imageicon);
				viewHolder.nameView = (JKTextView) convertView
						.findViewById(R.id.item_name);
				viewHolder.priceView = (TextView) convertView
						.findViewById(R.id.item_price);
				viewHolder.originalPriceView = (TextView) convertView
						.findViewById(R.id.item_original_price);
				// The image is cached under the position that inflated it, so recycle can clear it
				// later.
				imageViews.put(position, viewHolder.image);
				break;
			case 2:
				convertView = inflater.inflate(
						R.layout.xblayout_newsimageitem, null);
				viewHolder.image = (JKImageView) convertView
						.findViewById(R.id.item_imageicon);
				viewHolder.nameView = (JKTextView) convertView
						.findViewById(R.id.item_name);
				viewHolder.timeView = (TextView) convertView
						.findViewById(R.id.xborderitem_time);
				viewHolder.priceView = (TextView) convertView
						.findViewById(R.id.item_price);
				viewHolder.originalPriceView = (TextView) convertView
						.findViewById(R.id.item_original_price);
				imageViews.put(position, viewHolder.image);
				break;
			case 3:

				break;
			}

			// 计算并设置相应尺寸
			{
				// The image spans the screen width minus 30dp, with height at a 654:266 ratio.
				// Example: 960 px wide gives 960 / 654 * 266 ≈ 390 px high. It also gets a 5dp
				// margin on every side.
				int width = ScreenUtil.getScreenSize(1).x
						- JKConvert.DipToPx(30);
				// New params replace whatever size the layout file gave the image.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						width, (int) ((float) width / 654 * 266));
				// LinearLayout params, so the image is expected to sit directly in a LinearLayout
				// parent.
				params.gravity = Gravity.CENTER;
				params.topMargin = JKConvert.DipToPx(5);
				params.bottomMargin = JKConvert.DipToPx(5);
				params.leftMargin = JKConvert.DipToPx(5);
				params.rightMargin = JKConvert.DipToPx(5);
				viewHolder.image.setLayoutParams(params);
			}
			// Size and display config are set only on inflation, and reused rows keep them.
			viewHolder.image.setDisplayConfig(R.drawable.default_image,
					R.drawable.default_image, 100, 200);
			// The else branch reads this tag back, so every inflated row must get one.
			convertView.setTag(viewHolder);
		} else
			viewHolder = (GoodsListViewHolder) convertView.getTag();

		// 显示对应数据内容
		if (goods.size() > 0) {
			// Uses the same type mapping as inflation, so the holder fields read here were filled
			// for this row's layout.
			switch (viewType == 2 ? 2 : 1) {
			case 0:

				break;
			case 1:
			case 3:
				// Every field is set again on each bind, so a reused row shows nothing left over
				// from its previous position.
				viewHolder.image.loadUrl(goods.get(position).url);
				viewHolder.nameView.setText(goods.get(position).name);
				// Both prices are shown divided by 100. Only the original price gets the ￥ sign.
				viewHolder.priceView.setText(JKConvert
						.toString(goods.get(position).linePrice / 100));
				// Integer division drops the fraction: a storePrice of 25890 shows as ￥258, and a
				// linePrice of 9950 shows as 99.
				viewHolder.originalPriceView.setText("￥"
						+ JKConvert.toString(goods.get(position).storePrice / 100));
				// The strike-through is a paint flag, so it stays on the view once set.
				viewHolder.originalPriceView.getPaint().setStrikeThruText(true);
				break;
			case 2:
				viewHolder.image.loadUrl(goods.get(position).url);
				viewHolder.nameView.setText(goods.get(position).name);
				// The prices are bound the same way as for the other layout.
				viewHolder.priceView.setText(JKConvert
						.toString(goods.get(position).linePrice / 100));
				viewHolder.originalPriceView.setText("￥"
						+ JKConvert.toString(goods.get(position).storePrice / 100));
				viewHolder.originalPriceView.getPaint().setStrikeThruText(true);
				// Only type 2 fills timeView, with the formatted time.
				viewHolder.timeView.setText(DateUtils.formatDateTime(
						false, goods.get(position).startDay));
				break;
			}
		}
		return convertView;
	}
}
