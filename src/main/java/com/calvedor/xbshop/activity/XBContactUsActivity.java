/*
 * Shows a contact screen with a back button, a contact area and a feedback box with a submit
 * button, and does no more than wire up these views. InitView finds the views, and InitListener
 * then hands this activity to each click listener. InitData has nothing to load.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;

public class XBContactUsActivity extends XBBaseActivity {
	/*
	 * 成员变量声明
	 */
	private JKImageView backButton;
	private LinearLayout contactLayout;
	private Button submitButton;
	/**
	 * Left package-private while the other views are private, so code in the same package can
	 * reach it.
	 */
	EditText feedbackInput;

	/*
     * 父类方法重写：初始化界面数据
     * 返回值：无
     * 参数：保存的状态
     */
	@Override
	protected void InitData(Bundle savedInstanceState) {
	}

	/*
	 * 父类方法重写：加载控件监听
	 * 返回值：无
	 * 参数：无
	 */
	@Override
	protected void InitListener() {
		this.backButton.setOnClickListener(new ContactUsBackClickListener(this));
		// The whole contact layout acts as the tap target for ContactDialClickListener.
		this.contactLayout.setOnClickListener(new ContactDialClickListener(this));
		this.submitButton.setOnClickListener(new ContactSubmitClickListener(this));
	}

	/*
	 * 父类方法重写：初始化界面
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_contact_us);
		this.backButton = (JKImageView) findViewById(R.id.backButton);
		this.contactLayout = (LinearLayout) findViewById(R.id.contactLayout);
		this.submitButton = (Button) findViewById(R.id.submitButton);
		this.feedbackInput = (EditText) findViewById(R.id.feedbackInput);
	}

	/*
	 * 父类方法重写：初始化Activity
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!AppContext.verify(this)) return;
	}	
}
