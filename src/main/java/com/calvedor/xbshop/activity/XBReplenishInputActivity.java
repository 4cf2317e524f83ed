/*
 * Builds one input row per count passed in the launching intent under Num, inflating each from
 * item_replenish_input. Each row's views are kept in an XBCellHolder in items, at the same index
 * as its position in itemContainer. A result for request 1 carries a row position under Item and a
 * contact id under ID. That id is stored on the holder and looked up in UserSession's contacts to
 * fill in the row's name, identity label and 更换 detail. getItemIds reads the rows' contactIds back
 * in row order.
 */
package com.calvedor.xbshop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.ContactBean;
import com.calvedor.xbshop.bean.XBCellHolder;
import com.calvedor.xbshop.config.DisplayFormat;
import com.calvedor.xbshop.session.UserSession;

import java.util.ArrayList;

public class XBReplenishInputActivity extends XBBaseActivity {

	private JKImageView backButton;
	private TextView submitText;
	LinearLayout itemContainer;

	/**
	 * Taken from the Num extra, defaulting to 0, which gives no rows.
	 */
	private int itemCount = 0;
	/**
	 * Taken from the OrderID extra; getStringExtra returns null when it is absent.
	 */
	String orderId = "";
	/**
	 * Entry i holds the views of the i-th row that addItemView appended to itemContainer.
	 */
	public ArrayList<XBCellHolder> items = new ArrayList<XBCellHolder>();
	/**
	 * Request code that onActivityResult matches.
	 */
	private final int chooseMemberRequest = 1;

	@SuppressLint("InflateParams")
	private void addItemView() {
		// Inflating with a null parent means the layout params on the XML root are not applied to
		// the row.
		View layout = LayoutInflater.from(this).inflate(
				R.layout.item_replenish_input, null);
		// The listener receives the row view itself as well as this activity.
		layout.setOnClickListener(new ReplenishMemberClickListener(this, layout));
		itemContainer.addView(layout);

		// The holder is appended in the same call as the view, so items.size() keeps pace with the
		// rows added.
		XBCellHolder holder = new XBCellHolder();
		holder.titleView = (TextView) layout.findViewById(R.id.tv_title);
		holder.subtitleView = (TextView) layout.findViewById(R.id.tv_subtitle);
		holder.imageView = (JKImageView) layout.findViewById(R.id.iv_item);
		holder.detailView = (TextView) layout.findViewById(R.id.tv_detail);
		items.add(holder);
	}

	/**
	 * Only the first contact whose id equals the row's contactId is applied. If none matches, the row
	 * keeps its current text and colour.
	 */
	private void updateItem(int position) {
		// A null label matches no contact, because equals(null) is false.
		String label = items.get(position).contactId;

		ArrayList<ContactBean> contacts = UserSession.getInstance().getContacts();
		for (int t = 0; t < contacts.size(); t++) {
			if (contacts.get(t).contactId.equals(label)) {
				XBCellHolder holder = items.get(position);
				holder.titleView.setText(contacts.get(t).name);
				// Title becomes dark grey, rgb(63, 63, 63), only when a contact matched.
				holder.titleView.setTextColor(Color.rgb(63, 63, 63));
				holder.subtitleView.setText(DisplayFormat
						.identityLabel(contacts.get(t)));
				holder.detailView.setText("更换");
				break;
			}
		}
	}

	/**
	 * Labels come back in row order, one per row. A row that was never chosen contributes the
	 * holder's initial contactId.
	 */
	final String[] getItemIds() {
		String[] identities = new String[items.size()];
		for (int t = 0; t < items.size(); t++) {
			identities[t] = items.get(t).contactId;
		}
		return identities;
	}

	@Override
	protected void InitData(Bundle savedInstanceState) {
		// Runs addItemView itemCount times; a count of 0 or less adds nothing.
		for (int t = 0; t < itemCount; t++) {
			addItemView();
		}
	}

	@Override
	protected void InitListener() {
		backButton.setOnClickListener(new ReplenishCloseClickListener(this));
		submitText.setOnClickListener(new ReplenishSubmitClickListener(this));
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_replenish_input);
		backButton = (JKImageView) findViewById(R.id.iv_back);
		itemContainer = (LinearLayout) findViewById(R.id.layout_items);
		submitText = (TextView) findViewById(R.id.tv_submit);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for request 1 (chooseMemberRequest) are handled.
		if (resultCode == RESULT_OK && requestCode == chooseMemberRequest) {
			// Without an Item extra this defaults to row 0; a position outside items makes get
			// throw IndexOutOfBoundsException.
			int position = data.getIntExtra("Item", 0);
			XBCellHolder holder = items.get(position);
			holder.contactId = data.getStringExtra("ID");
			items.set(position, holder);
			updateItem(position);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both extras are read before super.onCreate. If the base class runs InitData during
		// onCreate, itemCount must already be set by then.
		orderId = getIntent().getStringExtra("OrderID");
		itemCount = getIntent().getIntExtra("Num", 0);
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;
	}

}
