/*
 * Shows the session's contact list, which is held by UserSession and edited there. InitView binds
 * an adapter built from that list. InitData picks a view switcher child from the loaded list, or
 * sends a contact list request if the session has none loaded yet. Results from child screens come
 * back through onActivityResult, which either removes one contact or re-picks the view from the
 * list size.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.DalbeTo.app.AppContext;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.ContactListAdapter;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.control.XBDefaultListView;
import com.calvedor.xbshop.api.ApiRequests;

public class XBMemberListActivity extends XBBaseActivity
{
	private JKImageView backButton;
	private JKImageView addButton;
	private XBDefaultListView memberList;
	JKViewSwitcher viewSwitcher;
	ContactListAdapter memberAdapter;

	private LinearLayout retryLayout;

	private final int defaultStatus = 0;

	@Override
	protected void InitView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_member_list);
		backButton = (JKImageView)findViewById(R.id.back_btn);
		memberList = (XBDefaultListView)findViewById(R.id.member_list);
		viewSwitcher = (JKViewSwitcher)findViewById(R.id.viewSwitcher);
		addButton = (JKImageView)findViewById(R.id.add_btn);
		retryLayout = (LinearLayout)findViewById(R.id.retry_btn);

		// The adapter is built from the session's contact list; removeMember edits that list
		// through UserSession and then calls notifyDataSetChanged.
		memberAdapter = new ContactListAdapter(this, UserSession.getInstance().getContacts());
		memberList.setAdapter(memberAdapter);
	}

	@Override
	protected void InitData(Bundle savedInstanceState)
	{
		// When the session already holds members, no request is sent: child 4 is shown for an
		// empty list and child 0 otherwise, the same choice onActivityResult makes.
		if (UserSession.getInstance().isMembersLoaded())
		{
	        if (UserSession.getInstance().getContacts().size() == 0) {
	        	viewSwitcher.showChild(4);
	        } else {
	        	viewSwitcher.showChild(0);
	        }
		}
		else
		{
			loadMembers();
		}
	}

	final void loadMembers() {
		// Child 3 is shown before the request goes out; MemberListResponseCallback gets this
		// activity so it can act on the reply.
		viewSwitcher.showChild(3);
		ApiRequests.contactListRequest(new MemberListResponseCallback(this));
	}

	/**
	 * Removes only the first contact whose contactId equals memberID, then stops; a null or
	 * unmatched memberID changes nothing and skips the adapter notification. The size is re-read
	 * from the session on every pass.
	 */
	final void removeMember(String memberID)
	{
		int i = 0;
        while (i < UserSession.getInstance().getContacts().size())
        {
        	if (!UserSession.getInstance().getContacts().get(i).contactId.equals(memberID)) {
        		++i;
        		continue;
        	}
			UserSession.getInstance().getContacts().remove(i);
			memberAdapter.notifyDataSetChanged();
        	if (UserSession.getInstance().getContacts().size() == 0) {
    			viewSwitcher.showChild(4);
        	}
        	break;
        }
	}

	@Override
	protected void InitListener()
	{
		backButton.setOnClickListener(new MemberListCloseListener(this));
		retryLayout.setOnClickListener(new MemberListRefreshListener(this));
		addButton.setOnClickListener(new MemberListAddListener(this));
		memberList.setOnItemClickListener(new MemberListItemClickListener(this));
		memberList.setOnItemLongClickListener(new MemberListItemLongClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this)) { }
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		// Only request code 0 with RESULT_OK is handled. An Action extra of 1 removes the contact
		// named by the ID extra; any other value, including a missing extra that defaults to 0,
		// only refreshes the list and re-picks child 4 or 0 by size.
		if ((resultCode == RESULT_OK) && (requestCode == 0))
		{
			if (data.getIntExtra("Action", 0) == 1)
			{
				removeMember(data.getStringExtra("ID"));
			}
			else
			{
				memberAdapter.notifyDataSetChanged();
		        if (UserSession.getInstance().getContacts().size() == 0) {
					viewSwitcher.showChild(4);
		        } else {
					viewSwitcher.showChild(0);
		        }
			}
		}
    }
}
