/*
 * Lists messages a page at a time. loadMessages sends a request through ApiRequests with a
 * MessageListResponseCallback that carries the page number. The list view's refresh listener asks
 * for further pages. The messages list is created here and handed to the adapter, and
 * removeMessage edits it directly.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.DalbeTo.app.AppContext;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.MessageAdapter;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.bean.XBMessageData;
import com.calvedor.xbshop.control.XBOrderListView;
import com.calvedor.xbshop.api.ApiRequests;

import java.util.ArrayList;

public class XBMessageActivity extends XBBaseActivity
{
	private JKImageView backButton;
	XBOrderListView messageList;
	JKViewSwitcher viewSwitcher;
	MessageAdapter messageAdapter;

	private LinearLayout retryLayout;

	ArrayList<XBMessageData> messages = new ArrayList<XBMessageData>();
	/**
	 * The cursor starts null and is sent with every request, the first one included.
	 */
	String cursor = null;

	private final int pageSize = 10;

	@Override
	protected void InitView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_message_list);
		backButton = (JKImageView)findViewById(R.id.back_btn);
		viewSwitcher = (JKViewSwitcher)findViewById(R.id.viewSwitcher);
		retryLayout = (LinearLayout)findViewById(R.id.retry_btn);
		messageList = (XBOrderListView)findViewById(R.id.order_list);

		messageAdapter = new MessageAdapter(this, messages);
		messageList.setAdapter(messageAdapter);
	}

	@Override
	protected void InitData(Bundle savedInstanceState)
	{
		loadMessages(0);
	}

	final void loadMessages(int page) {
		if (page == 0) {
			viewSwitcher.showChild(3);
		}
		// Page 0 asks for pageSize items or the session's unread count, whichever is larger: 25
		// unread requests 25, 3 unread requests 10. Later pages always ask for 10, and only page 0
		// switches to child 3.
		ApiRequests.messageListRequest(new MessageListResponseCallback(this, page), cursor, page == 0 ? Math.max(pageSize, UserSession.getInstance().getUnreadMessageCount()) : pageSize);
	}

	/**
	 * Compares each message id with shareID and removes a match from messages. Ids must be
	 * non-null, since equals is called on them. Child 2 is shown when a removal leaves the list
	 * empty.
	 */
	final void removeMessage(String shareID)
	{
		int i = 0;
        while (i < messages.size())
        {
        	if (messages.get(i).id.equals(shareID))
        	{
        		messages.remove(i);
        		if (messages.size() == 0) {
        			viewSwitcher.showChild(2);
        		}
        	}
        	++i;
        }
	}

	@Override
	protected void InitListener()
	{
		backButton.setOnClickListener(new MessageCloseListener(this));
		retryLayout.setOnClickListener(new MessageReloadListener(this));
		messageList.setRefreshListener(new MessageLoadMoreCallback(this));
		messageList.setOnItemLongClickListener(new MessageItemLongClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this)) { }
	}
}
