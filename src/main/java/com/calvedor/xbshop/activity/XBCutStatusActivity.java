/*
 * Shows the progress of a cut-price order from values in the launching intent. onCreate copies the
 * extras into fields, and InitView binds the views. InitData fills the header and calls
 * updateStatusView, which picks one of five layouts from orderType and cutStatus and sets the step
 * labels, icons, texts and price rows. The detail row and the action texts go to listener objects
 * that receive this activity. A child screen's OK result either closes this screen with OK at once
 * or sets flags so a later back exit reports OK.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.util.ScreenUtil;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;

public class XBCutStatusActivity extends XBBaseActivity{
    private JKImageView backButton;
    private JKImageView statusIcon;
    private JKImageView stepIcon;
    private TextView goodsNameText;
    private TextView orderIdText;
    private TextView orderTimeText;
    private LinearLayout detailLayout;
    private TextView primaryActionText;
    private TextView secondaryActionText;
    private TextView tertiaryActionText;
    private RelativeLayout waitingLayout;
    private View divider;
    private LinearLayout secondRowLayout;
    private TextView leftLabelText;
    private TextView centerLabelText;
    private TextView rightLabelText;
    private TextView statusTitleText;
    private TextView statusDescText;
    private LinearLayout thirdRowLayout;
    private TextView reallyPriceText;
    private TextView depositText;
    private TextView endPriceText;
    private TextView refundText;
    private TextView paidPriceText;
    private TextView cutPriceLabel;
    private LinearLayout deadlineLayout;
    private LinearLayout paymentLayout;
    private TextView priceLabel;
    private String goodsName;
    private long orderTime;
    private int cutStatus;
    private int cutPrice;
    private int reallyPrice;
    private int deposit;
	
	/**
	 * These fields are package-private, so the listener classes in this package can read them.
	 */
	String orderId;
	int orderType;
	int endPrice;
	
	/**
	 * num and touristStatus come from the intent. touristStatus also becomes true after an OK
	 * replenish result, and needResult decides whether finishWithResult sets RESULT_OK.
	 */
	int num = 0;
	boolean touristStatus = false;
	boolean needResult = false;
	
	/**
	 * These codes must match the ones used when the child activities are started, because
	 * onActivityResult branches on them.
	 */
	private final int ORDER_DETAIL_REQUEST = 0;
    private final int REPLENISH_REQUEST = 1;
	
	/**
	 * orderType 1 is checked first, so a type 1 order always gets the refused or cancelled layout
	 * whatever its cutStatus. Other orders go by cutStatus 0, then 1, and any other value gets the
	 * refused layout. Every branch places the step labels itself with setX.
	 */
	final void updateStatusView(){
		if(orderType == 1){
			// A type 1 order hides the waiting area, the price row and the payment area, and shows
			// the cross status icon in both of its sub-cases.
			waitingLayout.setVisibility(View.GONE);
			statusIcon.setImageResource(R.drawable.temp_cut_status_cross);
			thirdRowLayout.setVisibility(View.GONE);
			paymentLayout.setVisibility(View.GONE);
			
			// cutStatus 2 shows the refusal texts. Any other status on a type 1 order shows the
			// cancellation texts, and the two branches differ only in those texts.
			if(cutStatus == 2){
				divider.setVisibility(View.GONE);
				secondRowLayout.setVisibility(View.GONE);
				rightLabelText.setVisibility(View.GONE);
				
				// With two step icons of width d = DipToPx(30), the width left over is split into
				// three equal gaps. Each label's x is its gap start plus (d - w)/2, where w is the
				// measured width of the left label's text. Example: width 1080 and d 90 give
				// margin 300, so a 60-wide text puts the left label at 300 + 15 = 315 and the
				// centre label at 600 + 90 + 15 = 705.
				float margin = (ScreenUtil.getScreenSize(1).x - JKConvert.DipToPx(30.0F) * 2) / 3;
				centerLabelText.setText("商家拒绝");
				leftLabelText.setX(margin + (JKConvert.DipToPx(30.0F) - leftLabelText.getPaint().measureText(leftLabelText.getText().toString())) / 2);
				centerLabelText.setX(margin * 2 + JKConvert.DipToPx(30.0F) + (JKConvert.DipToPx(30.0F) - leftLabelText.getPaint().measureText(leftLabelText.getText().toString())) / 2);
				
				stepIcon.setImageResource(R.drawable.temp_cut_status_cross);
				statusTitleText.setText("砍价申请失败");
		    	statusDescText.setText("商家未同意砍价申请，你可以选择重新下单正价购买，订金已退回您钱包。");
			}else{
				divider.setVisibility(View.GONE);
				secondRowLayout.setVisibility(View.GONE);
				rightLabelText.setVisibility(View.GONE);
				
				float margin = (ScreenUtil.getScreenSize(1).x - JKConvert.DipToPx(30.0F) * 2) / 3;
				centerLabelText.setText("订单取消");
				leftLabelText.setX(margin + (JKConvert.DipToPx(30.0F) - leftLabelText.getPaint().measureText(leftLabelText.getText().toString())) / 2);
				centerLabelText.setX(margin * 2 + JKConvert.DipToPx(30.0F) + (JKConvert.DipToPx(30.0F) - leftLabelText.getPaint().measureText(leftLabelText.getText().toString())) / 2);
				
				stepIcon.setImageResource(R.drawable.temp_cut_status_cross);
				statusTitleText.setText("订单取消");
		    	statusDescText.setText("订金已退回您钱包");
			}
			
		}else if(cutStatus == 0){
			waitingLayout.setVisibility(View.VISIBLE);
		    
	    	// There are three step slots here, so the width minus three icon widths is split into
	    	// four gaps. Example: width 1110 and d 90 give margin 210, and a 60-wide text puts the
	    	// right label at 630 + 180 + 15 = 825.
	    	float margin = (ScreenUtil.getScreenSize(1).x - JKConvert.DipToPx(30.0F) * 3) / 4;	    	
	    	centerLabelText.setText("等待确认");
	    	leftLabelText.setX(margin + (JKConvert.DipToPx(30.0F) - leftLabelText.getPaint().measureText(leftLabelText.getText().toString())) / 2);
	    	centerLabelText.setX(margin * 2 + JKConvert.DipToPx(30.0F) + (JKConvert.DipToPx(30.0F) - leftLabelText.getPaint().measureText(leftLabelText.getText().toString())) / 2);
	    	rightLabelText.setX(margin * 3 + JKConvert.DipToPx(30.0F) * 2 + (JKConvert.DipToPx(30.0F) - leftLabelText.getPaint().measureText(leftLabelText.getText().toString())) / 2);
	    	
	    	stepIcon.setImageResource(R.drawable.temp_cut_status_usual);
	    	statusTitleText.setText("订金提交成功，等待商家确认");
	    	
	    	// three days after the order time
	    	long deadline = orderTime + 3 * 86400000L;
	    	// When getTimeField with field 0 gives the same value for the order time and the
	    	// deadline, the first five characters of the formatted deadline are cut off before
	    	// display.
	    	String deadlineString = DateUtils.formatDate(false, deadline);
	    	int timeField = DateUtils.getTimeField(orderTime, 0);
	    	int deadlineField = DateUtils.getTimeField(deadline, 0);
			if(timeField == deadlineField)
				deadlineString = deadlineString.substring(5);
			
	    	statusDescText.setText("预计确认时间：" + deadlineString + "  24:00前");
	    	
	    	deadlineLayout.setVisibility(View.GONE);
	    	reallyPriceText.setText(JKConvert.toString(reallyPrice / 100));
	    	// Integer division runs before the sign flip, so a deposit of 5050 shows as -50.
	    	depositText.setText(JKConvert.toString(deposit / 100 * (-1)));
	    	endPriceText.setText(JKConvert.toString(endPrice / 100));
	    	primaryActionText.setText("正价购买");
	    	priceLabel.setText("正价");
	    	paidPriceText.setText(JKConvert.toString(endPrice / 100));
		}else if(cutStatus == 1){
			float margin = (ScreenUtil.getScreenSize(1).x - JKConvert.DipToPx(30.0F) * 3) / 4;
			centerLabelText.setText("商家确认");
			leftLabelText.setX(margin + (JKConvert.DipToPx(30.0F) - leftLabelText.getPaint().measureText(leftLabelText.getText().toString())) / 2);
			centerLabelText.setX(margin * 2 + JKConvert.DipToPx(30.0F) + (JKConvert.DipToPx(30.0F) - leftLabelText.getPaint().measureText(leftLabelText.getText().toString())) / 2);
			rightLabelText.setX(margin * 3 + JKConvert.DipToPx(30.0F) * 2 + (JKConvert.DipToPx(30.0F) - leftLabelText.getPaint().measureText(leftLabelText.getText().toString())) / 2);
			
			stepIcon.setImageResource(R.drawable.temp_cut_status_done);
			statusTitleText.setText("砍价申请成功！");
	    	statusDescText.setText("请尽快支付尾款完成砍价");
	    	
	    	// In the confirmed state the price row shows cutPrice instead of reallyPrice. The
	    	// waiting area keeps the visibility the layout gives it.
	    	cutPriceLabel.setText("砍后价：");
	    	reallyPriceText.setText(JKConvert.toString(cutPrice / 100));
	    	depositText.setText(JKConvert.toString(deposit / 100 * (-1)));
	    	// The refund shows the negated whole-unit value of cutPrice - endPrice - deposit. For
	    	// example, 40000 - 30000 - 5000 gives 5000, which becomes 50 and then -50.
	    	refundText.setText(JKConvert.toString((cutPrice - endPrice - deposit) / 100 * (-1)));
	    	endPriceText.setText(JKConvert.toString(endPrice / 100));
	    	primaryActionText.setText("支付尾款");
	    	priceLabel.setText("尾款");
	    	paidPriceText.setText(JKConvert.toString(endPrice / 100));
		}else{
			// Any other cutStatus, including 2 on an order that is not type 1, gets the two-step
			// refused layout with the payment area and price row hidden.
			divider.setVisibility(View.GONE);
			secondRowLayout.setVisibility(View.GONE);
			rightLabelText.setVisibility(View.GONE);
			paymentLayout.setVisibility(View.GONE);
			
			float margin = (ScreenUtil.getScreenSize(1).x - JKConvert.DipToPx(30.0F) * 2) / 3;
			centerLabelText.setText("商家拒绝");
			leftLabelText.setX(margin + (JKConvert.DipToPx(30.0F) - leftLabelText.getPaint().measureText(leftLabelText.getText().toString())) / 2);
			centerLabelText.setX(margin * 2 + JKConvert.DipToPx(30.0F) + (JKConvert.DipToPx(30.0F) - leftLabelText.getPaint().measureText(leftLabelText.getText().toString())) / 2);
			
			stepIcon.setImageResource(R.drawable.temp_cut_status_cross);
			statusIcon.setImageResource(R.drawable.temp_cut_status_cross);
			statusTitleText.setText("砍价申请失败");
	    	statusDescText.setText("商家未同意砍价申请，你可以选择重新下单正价购买，订金已退回您钱包。");
	    	
	    	thirdRowLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sets RESULT_OK only when a replenish result came back OK earlier. Otherwise it finishes
	 * without setting a result, and the caller sees the default canceled code.
	 */
	final void finishWithResult(){
        if(needResult){
        	setResult(Activity.RESULT_OK);
        }
        
        finish();
    }
	
	@Override
	protected void InitData(Bundle bundle) {
		goodsNameText.setText(goodsName);
		orderIdText.setText("订单编号："+ orderId);
		
		String orderTimeString = DateUtils.formatDateTime(false, orderTime);
		// Drops the last three characters of the formatted date-time before display. A string
		// shorter than three characters would make substring throw.
		orderTimeText.setText("下单时间："+ orderTimeString.substring(0, orderTimeString.length() - 3));
		
		updateStatusView();
	}

	@Override
	protected void InitListener() {		
		backButton.setOnClickListener(new CutStatusBackClickListener(this));
		detailLayout.setOnClickListener(new CutStatusOrderClickListener(this));
		primaryActionText.setOnClickListener(new CutStatusActionClickListener(this));
		secondaryActionText.setOnClickListener(new CutStatusCancelClickListener(this));
		tertiaryActionText.setOnClickListener(new CutStatusDialClickListener(this));	    
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cut_status);
		
		backButton = (JKImageView)findViewById(R.id.back_button);
	    goodsNameText = (TextView)findViewById(R.id.goods_name_text);
	    orderIdText = (TextView)findViewById(R.id.order_id_text);
	    orderTimeText = (TextView)findViewById(R.id.order_time_text);
	    detailLayout = (LinearLayout)findViewById(R.id.detail_layout);
	    divider = findViewById(R.id.divider);
	    secondRowLayout = (LinearLayout)findViewById(R.id.second_row_layout);
	    leftLabelText = (TextView)findViewById(R.id.left_label);
	    centerLabelText = (TextView)findViewById(R.id.center_label);
	    rightLabelText = (TextView)findViewById(R.id.right_label);
	    stepIcon = (JKImageView)findViewById(R.id.step_icon);
	    statusIcon = (JKImageView)findViewById(R.id.status_icon);
	    statusTitleText = (TextView)findViewById(R.id.status_title);
	    statusDescText = (TextView)findViewById(R.id.status_desc);
	    thirdRowLayout = (LinearLayout)findViewById(R.id.third_row_layout);
	    reallyPriceText = (TextView)findViewById(R.id.really_price_text);
	    depositText = (TextView)findViewById(R.id.deposit_text);
	    refundText = (TextView)findViewById(R.id.refund_text);
	    endPriceText = (TextView)findViewById(R.id.end_price_text);
	    cutPriceLabel = (TextView)findViewById(R.id.cut_price_label);
	    deadlineLayout = (LinearLayout)findViewById(R.id.deadline_layout);
	    primaryActionText = (TextView)findViewById(R.id.primary_action);
	    paymentLayout = (LinearLayout)findViewById(R.id.payment_layout);
	    priceLabel = (TextView)findViewById(R.id.price_label);
	    paidPriceText = (TextView)findViewById(R.id.amount_text);	    
	    secondaryActionText = (TextView)findViewById(R.id.secondary_action);
	    tertiaryActionText = (TextView)findViewById(R.id.tertiary_action);
	    waitingLayout = (RelativeLayout)findViewById(R.id.waiting_layout);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK from the order-detail screen is passed straight up and closes this screen. An OK
		// from replenish only sets the flags, so the screen stays open and reports OK when it is
		// left through finishWithResult. Other results are ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == ORDER_DETAIL_REQUEST) {			
			this.setResult(Activity.RESULT_OK);
			this.finish();
		}else if(resultCode == Activity.RESULT_OK && requestCode == REPLENISH_REQUEST){
	        touristStatus = true;
	        needResult = true;
		}
	}
	
	@Override
    public void onBackPressed(){
        // Back goes through finishWithResult, so a pending replenish OK is reported to the caller.
        finishWithResult();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate, so the fields already hold the intent values when
		// the base setup runs. Missing extras fall back to 0, false or null.
		goodsName = this.getIntent().getStringExtra("Name");
		orderId = this.getIntent().getStringExtra("ID");
		orderType = this.getIntent().getIntExtra("Type", 0);
	    orderTime = this.getIntent().getLongExtra("OrderTime", 0);
	    cutStatus = this.getIntent().getIntExtra("CutStatus", 0);
	    reallyPrice = this.getIntent().getIntExtra("ReallyPrice", 0);
	    deposit = this.getIntent().getIntExtra("Deposit", 0);
	    endPrice = this.getIntent().getIntExtra("EndPrice", 0);
	    cutPrice = this.getIntent().getIntExtra("CutPrice", 0);
	    touristStatus = this.getIntent().getBooleanExtra("TouristStatus", false);
	    num = this.getIntent().getIntExtra("Num", 0);
	    
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;
	}	
}
