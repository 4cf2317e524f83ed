/*
 * Shows an order for the user to confirm, built from the JSON text passed in the "Json" intent
 * extra. onCreate stores that extra before calling super.onCreate, so InitData can read it if the
 * base class runs InitData there. ResponseParser then fills the Order. The views are populated
 * from it: the product line, the contact, the travel date, one inflated row per tourist, and
 * either a single price or a deposit and balance pair. Submission, the agreement toggle and the
 * terms link are handled by listener classes that receive this activity.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.app.AppContext;
import com.DalbeTo.Control.JKImageView;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.config.DisplayFormat;
import com.calvedor.xbshop.api.ResponseParser;

public class XBOrderConfirmActivity extends XBBaseActivity
{
	private JKImageView backButton;
	JKImageView agreementCheck;
	private TextView agreementText;
	TextView submitButton;
	private TextView lineNameText;
	private TextView departureText;
	private TextView priceText;
	private TextView countText;
	private TextView contactNameText;
	private TextView contactPhoneText;
	private TextView contactEmailText;
	private TextView travelDateText;
	private TextView priceLabelText;
	private TextView depositText;

	private LinearLayout itemsLayout;
	private LinearLayout depositLayout;
	private LinearLayout fullPaymentLayout;

	String jsonData;
	Order order = new Order();
	boolean agreed = true;

	@Override
	protected void InitView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_order_confirm);
		backButton = (JKImageView)findViewById(R.id.back_btn);
		submitButton = (TextView)findViewById(R.id.commit_order_btn);
		agreementCheck = (JKImageView)findViewById(R.id.contract_flag_view);
		agreementText = (TextView)findViewById(R.id.agreement_text);

		lineNameText = (TextView)findViewById(R.id.shop_name_text);
		departureText = (TextView)findViewById(R.id.region_text);
		priceText = (TextView)findViewById(R.id.price_text);
		countText = (TextView)findViewById(R.id.product_count_text);

		contactNameText = (TextView)findViewById(R.id.receiver_name_text);
		contactPhoneText = (TextView)findViewById(R.id.receiver_phone_text);
		// The email goes into the view with id receiver_address_text and the travel date into
		// total_text, so view ids and field names do not match; edit the layout by id.
		contactEmailText = (TextView)findViewById(R.id.receiver_address_text);

		travelDateText = (TextView)findViewById(R.id.total_text);

		itemsLayout = (LinearLayout)findViewById(R.id.member_container);
		priceLabelText = (TextView)findViewById(R.id.price_label_text);
		depositText = (TextView)findViewById(R.id.deposit_text);
		depositLayout = (LinearLayout)findViewById(R.id.deposit_layout);
		fullPaymentLayout = (LinearLayout)findViewById(R.id.price_layout);
	}

	@Override
	protected void InitData(Bundle savedInstanceState)
	{
		// Fills order from jsonData, so every field read below depends on what the parser set.
		// order.contacts and order.tourists must be non-null before the lines below read them.
		ResponseParser.parseOrderDetail(jsonData, order);
		lineNameText.setText(order.lineName);
		// String.valueOf turns a null startCity into the text "null" instead of throwing.
		departureText.setText(String.valueOf(order.startCity) + "出发:" + order.supplierName);
		countText.setText(String.valueOf(order.adultNum) + "份");
		contactNameText.setText(order.contacts.name);
		contactPhoneText.setText(DisplayFormat.formatIdNumber(order.contacts.mobile));
		contactEmailText.setText(order.contacts.email);
		// travelDateText shows the formatted date, two spaces, and then a weekday name taken from
		// order.useDate.
		travelDateText.setText(DateUtils.formatDate(true, order.useDate) + "  " + DisplayFormat.weekdayName(DateUtils.getTimeField(order.useDate, 3)));
		// An empty tourists list adds no rows and leaves itemsLayout as the layout defines it.
		for (int i = 0; i < order.tourists.size(); ++i)
		{
			// Each tourist gets its own confirm_item row, added in list order. Inflating with a
			// null parent means the layout_* attributes on the row's root are not applied.
			View layout = LayoutInflater.from(this).inflate(R.layout.confirm_item, null);
			TextView nameView = (TextView)layout.findViewById(R.id.shop_name_text);
			TextView identityView = (TextView)layout.findViewById(R.id.people_identity_text);
			nameView.setText(order.tourists.get(i).name);
			identityView.setText(DisplayFormat.identityLabel(order.tourists.get(i)));
			itemsLayout.addView(layout);
		}
		// An isDing of 0 keeps the single price row. Any other value hides that row, shows the
		// deposit layout, and shows both the deposit and balance amounts.
		if (order.isDing == 0)
		{
			// Stored amounts are divided by 100 before being turned into text, so a stored 12800
			// is passed on as 128; the deposit branch does the same.
			priceText.setText(JKConvert.toString(order.price / 100));
		}
		else
		{
			fullPaymentLayout.setVisibility(View.GONE);
			depositLayout.setVisibility(View.VISIBLE);
			// In deposit mode, priceText is reused for dingJin under the new label. depositText,
			// despite its name, receives endPrice.
			priceLabelText.setText("订金");
			priceText.setText(JKConvert.toString(order.dingJin / 100));
			depositText.setText(JKConvert.toString(order.endPrice / 100));
		}
	}

	@Override
	protected void InitListener()
	{
		backButton.setOnClickListener(new OrderConfirmCloseListener(this));
		submitButton.setOnClickListener(new OrderConfirmSubmitListener(this));
		agreementCheck.setOnClickListener(new AgreementToggleListener(this));
		agreementText.setOnClickListener(new OrderConfirmTermsListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		jsonData = getIntent().getStringExtra("Json");
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this)) { }
	}
}
