/*
 * Builds the rows of an order list, with the layout chosen by order status 0 to 4 and the bargain
 * fields isDing and cutStatus. Because rows are reused, getView first resets every view a status
 * branch may toggle. It then fills the texts, picks the child that actionSwitcher shows, and for
 * statuses 0 and 3 attaches click listeners that keep this adapter and the row position. Those
 * listeners live in the same package and read orders and activity straight from this adapter's
 * package-private fields.
 */
package com.calvedor.xbshop.adapter;

import android.annotation.SuppressLint;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKBaseActivity;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.config.DisplayFormat;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter
{
    /**
     * Read directly by the click listeners at click time, so they see the list as it is then, not
     * as it was when the row was bound.
     */
    ArrayList<Order> orders = null;
    int commentRequestCode = 0;
    private LayoutInflater inflater;
    /**
     * Used by the listeners both as the Intent context and to start screens.
     */
    JKBaseActivity activity;
    /**
     * Fixed at 1, so the order_item layout is always inflated and the title always set.
     */
    private final int viewMode = 1;
    
    public OrderListAdapter(JKBaseActivity activity, ArrayList<Order> items)
    {
    	this.activity = activity;
        orders = items;
        inflater = LayoutInflater.from(activity);
    }
    
    @Override
    public int getCount()
    {
        return orders.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return null;
    }
    
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    
    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Built on every call, but replaced by the tagged holder when a view is reused.
        OrderListViewHolder holder = new OrderListViewHolder(this);
        if (convertView == null)
        {
            if (viewMode ==1)
            	convertView = inflater.inflate(R.layout.order_item, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.title);
            holder.priceView = (TextView)convertView.findViewById(R.id.orderPrice);
            holder.timeView = (TextView)convertView.findViewById(R.id.orderTime);
            holder.shopView = (TextView)convertView.findViewById(R.id.orderShop);
            holder.stateView = (TextView)convertView.findViewById(R.id.orderState);
            holder.infoView = convertView.findViewById(R.id.orderInfo);
            holder.actionSwitcher = (ViewSwitcher)convertView.findViewById(R.id.actionSwitcher);
            holder.statusSwitcher = (ViewSwitcher)convertView.findViewById(R.id.statusSwitcher);
            holder.actionButton = (Button)convertView.findViewById(R.id.actionButton);
			holder.cancelButton = (Button)convertView.findViewById(R.id.cancelButton);
			holder.statusTextView = (TextView)convertView.findViewById(R.id.statusText);
			holder.bargainLabelView = (TextView)convertView.findViewById(R.id.bargainLabel);
			holder.bargainSuccessView = (TextView)convertView.findViewById(R.id.bargainSuccess);
			holder.buttonLayout = (LinearLayout)convertView.findViewById(R.id.buttonLayout);
            convertView.setTag(holder);
        }
        else
        {
            holder = (OrderListViewHolder)convertView.getTag();
        }
        
        // An empty list returns the view unbound.
        if (orders.size() > 0)
        {
            if (viewMode ==1)
            	holder.titleView.setText(DisplayFormat.formatIdNumber(orders.get(position).supplierMobile) + orders.get(position).lineName);
            // Resets shared visibility before the switch. A reused row that last showed another
            // status starts from the same base: buttons, info and the default price visible; the
            // state line, bargain labels and status switcher hidden.
            holder.buttonLayout.setVisibility(View.VISIBLE);
            // Default price text. The bargain branches of statuses 0, 2, 3 and 4 may overwrite it
            // with the pending text, endPrice or cutPrice.
            holder.priceView.setText(JKConvert.toString(orders.get(position).price / 100));
            holder.infoView.setVisibility(View.VISIBLE);
            holder.stateView.setVisibility(View.GONE);
            holder.bargainLabelView.setVisibility(View.GONE);
            holder.bargainSuccessView.setVisibility(View.GONE);
            holder.statusSwitcher.setVisibility(View.GONE);
            switch (orders.get(position).status)
            {
            	// Unpaid. A bargain of 0 shows a plain pay button. Otherwise cutStatus 0 is
            	// pending, 1 is accepted with the balance price shown, and any other value is
            	// rejected.
            	case 0:
					if (orders.get(position).isDing == 0)
					{
						holder.actionButton.setText("立即支付");
					}
					else
					{
						holder.infoView.setVisibility(View.GONE);
						holder.stateView.setVisibility(View.VISIBLE);
						holder.bargainLabelView.setVisibility(View.VISIBLE);
						// Parallel lists for MakeSpannableString. The first label gets a null
						// style and the second gets the coloured span; that second string is added
						// by whichever cutStatus branch runs.
						ArrayList<String> strings = new ArrayList<String>();
						ArrayList<CharacterStyle> styles = new ArrayList<CharacterStyle>();
						strings.add("砍价申请状态：");
						styles.add(null);
						styles.add(new ForegroundColorSpan(0xff00a0e9));
						if (orders.get(position).cutStatus == 0) {
							// While the merchant has not answered, the price slot shows a pending
							// label instead of an amount.
							holder.priceView.setText("待确认");
							holder.actionButton.setText("正价购买");
							strings.add("等待商家同意");
							holder.stateView.setText(JKConvert.MakeSpannableString(strings, styles));
						} else if (orders.get(position).cutStatus == 1) {
							holder.priceView.setText(JKConvert.toString(orders.get(position).endPrice / 100));
							holder.actionButton.setText("支付尾款");
							strings.add("砍价成功");
							holder.stateView.setText(JKConvert.MakeSpannableString(strings, styles));
							holder.bargainSuccessView.setVisibility(View.VISIBLE);
						} else {
							strings.add("商家已拒绝");
							holder.stateView.setText(JKConvert.MakeSpannableString(strings, styles));
						}
					}
					// The last three characters of the formatted time are dropped before display;
					// a formatted string shorter than three characters would make substring throw.
					String time = DateUtils.formatDateTime(false, orders.get(position).addTime);
					// In statuses 0 and 1, timeView and shopView carry the order number and order
					// time. Statuses 2 to 4 reuse them for the departure date, the supplier or the
					// remark.
					holder.timeView.setText("订单编号：" + orders.get(position).orderSn);
					holder.shopView.setText("下单时间：" + time.substring(0, time.length() - 3));
					// States that label actionButton show child 0; states that fill statusTextView
					// show child 1.
					holder.actionSwitcher.setDisplayedChild(0);
					// A new listener is created on each bind with the current position, replacing
					// any listener left from an earlier bind of a reused row.
					holder.actionButton.setOnClickListener(new OrderActionListener(this, position));
            		break;
            	case 1: //取消订单
					// Only a bargain order refused by the merchant (cutStatus 2) swaps the info
					// view for the state line; other cancelled orders show just the bargain label.
					if (orders.get(position).isDing == 1) {
						holder.bargainLabelView.setVisibility(View.VISIBLE);
						ArrayList<String> strings = new ArrayList<String>();
						ArrayList<CharacterStyle> styles = new ArrayList<CharacterStyle>();
						strings.add("状态：");
						styles.add(null);
						styles.add(new ForegroundColorSpan(0xff00a0e9));
						if (orders.get(position).cutStatus == 2) {
							holder.infoView.setVisibility(View.GONE);
							holder.stateView.setVisibility(View.VISIBLE);
							strings.add("商家已拒绝");
							holder.stateView.setText(JKConvert.MakeSpannableString(strings, styles));
						}
					}
					// INVISIBLE rather than GONE keeps the button area's space, so cancelled rows
					// keep their height; the reset at the top makes it visible again on reuse.
					holder.buttonLayout.setVisibility(View.INVISIBLE);
					String cancelTime = DateUtils.formatDateTime(false, orders.get(position).addTime);
					holder.timeView.setText("订单编号：" + orders.get(position).orderSn);
					holder.shopView.setText("下单时间：" + cancelTime.substring(0, cancelTime.length() - 3));
					holder.actionSwitcher.setDisplayedChild(1);
					holder.statusTextView.setText("已取消");
            		break;
				// Statuses 2 to 4 show cutPrice instead of price for bargain orders (any non-zero
				// isDing).
				case 2:
					if (orders.get(position).isDing != 0) {
						holder.bargainLabelView.setVisibility(View.VISIBLE);
						holder.priceView.setText(JKConvert.toString(orders.get(position).cutPrice / 100));
					}
					holder.timeView.setText("出发时间：" + DateUtils.formatDate(true, orders.get(position).useDate));
					holder.shopView.setText("商家：" + orders.get(position).supplierName);
					holder.actionSwitcher.setDisplayedChild(1);
					holder.statusSwitcher.setVisibility(View.GONE);
					holder.statusTextView.setText("商家待确认");
            		break;
				case 3:
					if (orders.get(position).isDing != 0) {
						holder.bargainLabelView.setVisibility(View.VISIBLE);
						holder.priceView.setText(JKConvert.toString(orders.get(position).cutPrice / 100));
					}
					holder.timeView.setText("出发时间：" + DateUtils.formatDate(true, orders.get(position).useDate));
					holder.shopView.setText("商家：" + orders.get(position).supplierName);
					holder.actionSwitcher.setDisplayedChild(0);
					holder.statusSwitcher.setVisibility(View.VISIBLE);
					holder.actionButton.setText("联系商家");
					// The comment flag picks the status switcher child: 1 once commented, 0
					// otherwise.
					if (orders.get(position).comment) {
						holder.statusSwitcher.setDisplayedChild(1);
					} else {
						holder.statusSwitcher.setDisplayedChild(0);
					}
					// In this state actionButton triggers MerchantCallClickListener and cancelButton
					// triggers CommentClickListener.
					holder.actionButton.setOnClickListener(new MerchantCallClickListener(this, position));
					holder.cancelButton.setOnClickListener(new CommentClickListener(this, position));
            		break;
				// Status 4 has no break and falls into default, which only breaks, so the result
				// is the same.
				case 4:
					if (orders.get(position).isDing != 0) {
						holder.bargainLabelView.setVisibility(View.VISIBLE);
						holder.priceView.setText(JKConvert.toString(orders.get(position).cutPrice / 100));
					}
					holder.timeView.setText("商家：" + orders.get(position).supplierName);
					holder.shopView.setText("备注：" + orders.get(position).description);
					holder.actionSwitcher.setDisplayedChild(1);
					holder.statusSwitcher.setVisibility(View.GONE);
					holder.statusTextView.setText("商家已取消");
            	default:
            		break;
            }
        }
        return convertView;
    }
    
}
