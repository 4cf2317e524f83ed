/*
 * Screen where the user enters a wished price for a goods item and date slot. onCreate copies the
 * item's data from the launching intent into fields before super.onCreate, InitView binds the
 * views, and InitData fills them and sets a sized hint. InitListener hands this activity to
 * listener objects for back, key input, the rule link and submit. The non-view fields are
 * package-private, so those listener classes in this package can reach them.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;

public class XBCutPriceActivity extends XBBaseActivity {
    private JKImageView backButton;
    private JKImageView submitButton;
    private TextView priceText;
    private TextView dateText;
    private TextView depositText;
    TextView ruleText;
    EditText priceInput;
    String goodsId;
    String suitId;
	int price;
	long suitTime;
	int remain;
	int deposit;
	
	
	@Override
	protected void InitData(Bundle bundle) {
		// Integer division drops the remainder before display, so a price of 12345 shows as ￥123.
		priceText.setText("￥" + JKConvert.toString(price / 100));
		dateText.setText("出行日期：" + DateUtils.formatDate(false, suitTime));
		depositText.setText(JKConvert.toString(deposit));
		
		SpannableString ss = new SpannableString("输入你想要的价格");//定义hint的值  
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(17,true);//设置字体大小(true 表示dip,false表示px)  
        // The span covers the whole hint string, so the 17 dip size applies only to the hint and
        // not to the text the user types.
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
        priceInput.setHint(new SpannedString(ss));
	}

	@Override
	protected void InitListener() {
		backButton.setOnClickListener(new CutPriceBackClickListener(this));
		priceInput.setOnKeyListener(new CutPriceKeyListener(this));
		ruleText.setOnClickListener(new CutQuestionClickListener(this));
		submitButton.setOnClickListener(new CutPriceNextClickListener(this));
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cut_price);
		
		backButton = (JKImageView)findViewById(R.id.back_button);
		submitButton = (JKImageView)findViewById(R.id.cut_submit_button);
		priceInput = (EditText)findViewById(R.id.price_input);
		priceText = (TextView)findViewById(R.id.price_text);
		dateText = (TextView)findViewById(R.id.date_text);
		ruleText =(TextView)findViewById(R.id.cut_rule_text);
		depositText = (TextView)findViewById(R.id.amount_text);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate, so the fields already hold the intent values when
		// the base setup runs. Absent extras fall back to 0 or null. The price key is spelled
		// "Pirce" and must match the sender's key.
		price = this.getIntent().getIntExtra("Pirce", 0);
		goodsId = this.getIntent().getStringExtra("ID");
		suitId = this.getIntent().getStringExtra("SuitID");
		suitTime = this.getIntent().getLongExtra("SuitTime", 0);
		remain = this.getIntent().getIntExtra("SuitRemain", 0);
		deposit = this.getIntent().getIntExtra("SuitDeposit", 0);
		
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;
	}	
}
