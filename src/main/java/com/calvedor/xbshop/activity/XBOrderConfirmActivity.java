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

/**
 * Order confirmation screen. It renders an order parsed from the "Json" intent extra.
 */
public class XBOrderConfirmActivity extends XBBaseActivity
{
	private JKImageView backButton;
	JKImageView contactButton;
	private TextView cancelButton;
	TextView submitButton;
	private TextView shopNameText;
	private TextView originText;
	private TextView priceText;
	private TextView countText;
	private TextView receiverNameText;
	private TextView receiverPhoneText;
	private TextView receiverAddressText;
	private TextView totalText;
	private TextView priceLabelText;
	private TextView depositText;

	private LinearLayout itemsLayout;
	private LinearLayout depositLayout;
	private LinearLayout fullPaymentLayout;

	String jsonData;
	Order order = new Order();
	boolean flagEnabled = true;

	@Override
	protected void InitView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_order_confirm);
		backButton = (JKImageView)findViewById(R.id.back_btn);
		submitButton = (TextView)findViewById(R.id.commit_order_btn);
		contactButton = (JKImageView)findViewById(R.id.contract_flag_view);
		cancelButton = (TextView)findViewById(R.id.agreement_text);

		shopNameText = (TextView)findViewById(R.id.shop_name_text);
		originText = (TextView)findViewById(R.id.region_text);
		priceText = (TextView)findViewById(R.id.price_text);
		countText = (TextView)findViewById(R.id.product_count_text);

		receiverNameText = (TextView)findViewById(R.id.receiver_name_text);
		receiverPhoneText = (TextView)findViewById(R.id.receiver_phone_text);
		receiverAddressText = (TextView)findViewById(R.id.receiver_address_text);

		totalText = (TextView)findViewById(R.id.total_text);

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
		// order.contact and order.visitors must be non-null before the lines below read them.
		ResponseParser.parseOrderDetail(jsonData, order);
		shopNameText.setText(order.lineName);
		// String.valueOf turns a null departurePlace into the text "null" instead of throwing.
		originText.setText(String.valueOf(order.startCity) + "出发:" + order.supplierName);
		countText.setText(String.valueOf(order.adultNum) + "份");
		receiverNameText.setText(order.contacts.name);
		receiverPhoneText.setText(DisplayFormat.formatIdNumber(order.contacts.mobile));
		receiverAddressText.setText(order.contacts.email);
		// totalText shows the formatted date, two spaces, and then a weekday name taken from
		// order.time.
		totalText.setText(DateUtils.formatDate(true, order.useDate) + "  " + DisplayFormat.weekdayName(DateUtils.getTimeField(order.useDate, 3)));
		// One confirm_item row is added for each visitor. Every pass creates a new view, so
		// running this twice would duplicate the rows.
		for (int i = 0; i < order.tourists.size(); ++i)
		{
			View layout = LayoutInflater.from(this).inflate(R.layout.confirm_item, null);
			TextView nameView = (TextView)layout.findViewById(R.id.shop_name_text);
			TextView identityView = (TextView)layout.findViewById(R.id.people_identity_text);
			nameView.setText(order.tourists.get(i).name);
			identityView.setText(DisplayFormat.identityLabel(order.tourists.get(i)));
			itemsLayout.addView(layout);
		}
		// A payType of 0 keeps the single price row. Any other value hides that row, shows the
		// deposit layout, and shows both the deposit and balance amounts.
		if (order.isDing == 0)
		{
			// The stored amount is divided by 100 before display. If the field is an integer type,
			// 12345 displays as 123.
			priceText.setText(JKConvert.toString(order.price / 100));
		}
		else
		{
			fullPaymentLayout.setVisibility(View.GONE);
			depositLayout.setVisibility(View.VISIBLE);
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
		contactButton.setOnClickListener(new AgreementToggleListener(this));
		cancelButton.setOnClickListener(new OrderConfirmTermsListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Read before super.onCreate so that jsonData is already set if the base class runs
		// InitData during onCreate.
		jsonData = getIntent().getStringExtra("Json");
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this)) { }
	}
}
