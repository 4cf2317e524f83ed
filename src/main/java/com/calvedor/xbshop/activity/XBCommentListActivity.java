/*
 * Shows a product's satisfaction score, its buyer and comment counts, and a list of its comments.
 * onCreate copies the product ID and counts from the intent before super.onCreate. InitData writes
 * them into the header texts and loads comments only when the score is not 0. loadComments sends
 * the product ID, the page size and at most one filter chosen by mode, and CommentListLoadCallback
 * receives this activity and the mode. The retry and pull-to-refresh listeners each receive this
 * activity.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.CommentAdapter;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.bean.XBCommentData;
import com.calvedor.xbshop.control.XBCommentListView;

import java.util.ArrayList;

public class XBCommentListActivity extends XBBaseActivity {
	
	/*
	 * 常量定义
	 */
	private final int pageSize = 10;
	
	/*
	 * 成员变量声明
	 */
	private JKImageView backButton;
	private TextView satisfactionText;
	private TextView buyersText;
	private Button scoreButton;
	private LinearLayout retryLayout;
	private int score;
	private int buyerCount;
	private int commentNum;
	private String productId;
	/**
	 * Both start null, so a mode 2 or mode 1 request sends null until the field is assigned.
	 */
	String userFilter;
	String sortFilter;
	XBCommentListView commentListView;
	CommentAdapter commentAdapter;
	JKViewSwitcher viewSwitcher;
	ArrayList<XBCommentData> comments;
	
	/*
	 * 构造函数
	 */
    public XBCommentListActivity() {
    	this.productId = "";
    	this.score = 0;
    	this.buyerCount = 0;
    	this.commentNum = 0;
    	this.userFilter = null;
    	this.sortFilter = null;
    	this.comments = new ArrayList<XBCommentData>();
    }
    
    /*
     * 加载点评列表
     * 返回值：无
     * 参数：加载方式
     */
	final void loadComments(int mode) {
		// Only mode 0 switches to child 3. Other modes leave the current child showing.
		if(mode == 0) this.viewSwitcher.showChild(3);
		
		// 发起点评列表请求
		ApiRequests.commentListRequest(new CommentListLoadCallback(this, mode), this.productId, (mode == 2 ? this.userFilter : null), (mode == 1 ? this.sortFilter : null), pageSize);
	}
	
	/*
     * 父类方法重写：初始化界面数据
     * 返回值：无
     * 参数：保存的状态
     */
	@Override
	protected void InitData(Bundle savedInstanceState) {
		// With a score of 87, 12 buyers and 5 comments, this gives "此产品的用户满意度为87%", "已有12人购买，5人点评"
		// and a button reading "87%".
		this.satisfactionText.setText("此产品的用户满意度为" + this.score + "%");
		this.buyersText.setText("已有" + this.buyerCount + "人购买，" + this.commentNum + "人点评");
		this.scoreButton.setText(this.score + "%");
		// A score of 0 shows child 2 and sends no request at all.
		if(this.score == 0) this.viewSwitcher.showChild(2);
		else this.loadComments(0);
	}

	/*
	 * 父类方法重写：加载控件监听
	 * 返回值：无
	 * 参数：无
	 */
	@Override
	protected void InitListener() {
		this.backButton.setOnClickListener(new CommentListBackClickListener(this));
		this.retryLayout.setOnClickListener(new CommentListRetryClickListener(this));
        this.commentListView.setRefreshListener(new CommentListPullCallback(this));
	}

	/*
	 * 父类方法重写：初始化界面
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_comment_list);
		this.backButton = (JKImageView) findViewById(R.id.backButton);
		this.viewSwitcher = (JKViewSwitcher) findViewById(R.id.viewSwitcher);
		this.commentListView = (XBCommentListView) findViewById(R.id.commentListView);
		this.satisfactionText = (TextView) findViewById(R.id.satisfactionText);
		this.buyersText = (TextView) findViewById(R.id.buyersText);
		this.scoreButton = (Button) findViewById(R.id.scoreButton);
		this.retryLayout = (LinearLayout) findViewById(R.id.actionLayout);
        this.commentAdapter = new CommentAdapter(this, this.comments);
        this.commentListView.setAdapter(this.commentAdapter);
	}
	
	/*
	 * 父类方法重写：初始化Activity
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A missing ID extra gives null, and missing counts give 0, and a Score of 0 makes
		// InitData skip the load.
		this.productId = this.getIntent().getStringExtra("ID");
		this.score = this.getIntent().getIntExtra("Score", 0);
		this.buyerCount = this.getIntent().getIntExtra("PayNum", 0);
		this.commentNum = this.getIntent().getIntExtra("CommentNum", 0);
		super.onCreate(savedInstanceState);
		if(!AppContext.verify(this)) return;
	}
}
