/*
 * Lets the user pick one contact from the session's contact list for a numbered slot, or open a
 * contact for editing, and returns the chosen ID to the caller. onCreate reads the slot number,
 * mode, current ID and already chosen IDs from the intent before super.onCreate. InitView builds
 * the adapter over the session contacts with those values, and InitData either requests the list
 * or shows the cached state. A result from the edit screen either removes a contact locally or
 * ends this screen with that contact's ID. The session contact list is shared state that is both
 * read and changed here.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.MemberListAdapter;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.control.XBDefaultListView;

public class XBChoiceMemberActivity extends XBBaseActivity {
	/*
	 * 常量定义
	 */
	private final int defaultAction = 0;
	
	/*
	 * 成员变量声明
	 */
	private LinearLayout retryLayout;
	private JKImageView addButton;
	private JKImageView backButton;
	private XBDefaultListView memberListView;
	JKViewSwitcher viewSwitcher;
	private TextView titleText;
	/**
	 * With action 1, InitData shows the "选择游客" title, and any other value shows the contact title.
	 * The same value goes to the adapter and to the edit screen.
	 */
	int action;
	/**
	 * Slot number echoed back unchanged as "Item" in every result. It is -1 until onCreate reads
	 * the extra, where a missing extra gives 0.
	 */
	int item;
	MemberListAdapter memberAdapter;
	String currentId;
	/**
	 * IDs already chosen for slots. openMemberEdit reads its length, so it must be set before a
	 * contact is opened.
	 */
	String[] selectedIds;
	
	/*
	 * 构造函数
	 */
    public XBChoiceMemberActivity() {
    	this.action = defaultAction;
    	this.item = -1;
    	this.currentId = "";
    	this.selectedIds = null;
    }
    
    /*
     * 加载联系人列表
     * 返回值：无
     * 参数：无
     */
	final void loadMembers() {
		// Child 3 is shown while the request runs. MemberChoiceListCallback receives this activity
		// so it can update the view when the answer arrives.
		this.viewSwitcher.showChild(3);
		
		// 发起联系人列表请求
		ApiRequests.contactListRequest(new MemberChoiceListCallback(this));
	}
	
	/*
	 * 删除联系人
	 * 返回值：无
	 * 参数：联系人ID
	 */
	private void removeMember(String id) {
		// Finds the first contact whose contactId equals id, removes it from the session list and
		// refreshes the adapter. When the list becomes empty, child 4 is shown. The break stops
		// after one removal, and an unknown id changes nothing.
		for(int i = 0; i < UserSession.getInstance().getContacts().size(); i ++) {
			if(!UserSession.getInstance().getContacts().get(i).contactId.equals(id)) continue;
			UserSession.getInstance().getContacts().remove(i);
			this.memberAdapter.notifyDataSetChanged();
			if(UserSession.getInstance().getContacts().size() == 0) this.viewSwitcher.showChild(4);
			break;
		}
	}
	
	/*
	 * 带返回值地结束Activity
	 * 返回值：无
	 * 参数：无
	 */
	final void finishWithResult() {
		// A result is set only when currentId is non-empty. Otherwise finish runs with no result
		// set, so the caller gets Android's default canceled result.
		if(!this.currentId.equals("")) {
			Intent intent = new Intent();
			intent.putExtra("Item", this.item);
			intent.putExtra("ID", this.currentId);
			setResult(RESULT_OK, intent);
		}
		finish();
	}
	
	/*
     * 父类方法重写：初始化界面数据
     * 返回值：无
     * 参数：保存的状态
     */
	@Override
	protected void InitData(Bundle savedInstanceState) {
		// Uses titleText and viewSwitcher, so InitView must have run before this.
		if(this.action == 1) this.titleText.setText("选择游客");
		else this.titleText.setText("选择联系人");
		// Contacts are requested until the session has loaded them once. Otherwise the cached
		// session list decides between the empty view and the list.
		if(!UserSession.getInstance().isMembersLoaded()) this.loadMembers();
		else {
			if(UserSession.getInstance().getContacts().size() == 0) this.viewSwitcher.showChild(4);
			else this.viewSwitcher.showChild(0);
		}
	}

	/*
	 * 父类方法重写：加载控件监听
	 * 返回值：无
	 * 参数：无
	 */
	@Override
	protected void InitListener() {
		this.backButton.setOnClickListener(new ChoiceMemberConfirmListener(this));
		this.retryLayout.setOnClickListener(new ChoiceMemberRetryListener(this));
		this.addButton.setOnClickListener(new ChoiceMemberAddListener(this));
        this.memberListView.setOnItemClickListener(new MemberChoiceItemClickListener(this));
	}

	/*
	 * 父类方法重写：初始化界面
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_choice_member);
		this.backButton = (JKImageView) findViewById(R.id.backButton);
		this.memberListView = (XBDefaultListView) findViewById(R.id.defaultListView);
		this.viewSwitcher = (JKViewSwitcher) findViewById(R.id.viewSwitcher);
		this.addButton = (JKImageView) findViewById(R.id.rightButton);
		this.retryLayout = (LinearLayout) findViewById(R.id.actionLayout);
		this.titleText = (TextView) findViewById(R.id.titleText);
		// The adapter receives the session contact list, which removeMember edits before calling
		// notifyDataSetChanged.
		this.memberAdapter = new MemberListAdapter(this, UserSession.getInstance().getContacts(), this.action, this.selectedIds, this.currentId);
        this.memberListView.setAdapter(this.memberAdapter);
	}
	
	/*
	 * 打开联系人编辑的回调函数
	 * 返回值：无
	 * 参数：联系人索引
	 */
	public void openMemberEdit(int index) {
		Intent intent = new Intent(this, XBMemberEditActivity.class);
		intent.putExtra("Index", index);
		intent.putExtra("Action", this.action);
		// Searches selectedIds for the opened contact's ID, and i stops at the match or runs to
		// the array length. With selectedIds {"a","b"}, contact "b" stops at 1, so Delete is
		// false, while contact "c" reaches 2, so Delete is true.
		int i = 0;
		while(i < this.selectedIds.length) {
			if(UserSession.getInstance().getContacts().get(index).contactId.equals(this.selectedIds[i])) break;
			i ++;
		}
		// A contact that is picked for a slot may not be deleted.
		intent.putExtra("Delete", i >= this.selectedIds.length);
		// Request code 0 is the one onActivityResult handles.
		StartActivityForResult(intent, 0);
	}
	
	/*
	 * 父类方法重写：SubActivity返回处理函数
	 * 返回值：无
	 * 参数：请求码，结果码，返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			switch(requestCode) {
				case 0:
					// Only RESULT_OK with request code 0 is handled. An Action of 1 removes the
					// returned ID locally. Any other Action treats the returned ID as the pick and
					// ends this screen with it and the same Item, bypassing finishWithResult.
					if(data.getIntExtra("Action", 0) == 1) this.removeMember(data.getStringExtra("ID"));
					else {
						Intent intent = new Intent();
						intent.putExtra("Item", this.item);
						intent.putExtra("ID", data.getStringExtra("ID"));
						setResult(RESULT_OK, intent);
						finish();
					}
					break;
			}
		}
	}

	/*
	 * 父类方法重写：Activity按下返回按钮
	 * 返回值：无
	 * 参数：无
	 */
	@Override
	public void onBackPressed() {
		// Back returns currentId through finishWithResult instead of just closing.
		this.finishWithResult();
	}
	
	/*
	 * 父类方法重写：初始化Activity
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate, so the fields already hold them during any setup
		// the base class runs.
		this.action = this.getIntent().getIntExtra("Action", 0);
		this.item = this.getIntent().getIntExtra("Item", 0);
		this.currentId = this.getIntent().getStringExtra("CurrentID");
		this.selectedIds = this.getIntent().getStringArrayExtra("SelectIDS");
		super.onCreate(savedInstanceState);
		if(!AppContext.verify(this)) return;
	}
}
