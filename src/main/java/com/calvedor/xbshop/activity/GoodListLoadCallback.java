/*
 * Applies a product list reply to the list screen, where mode 0 is a first load and mode 1 is a
 * load-more. A first load replaces goodList and selects a switcher child: 0 for the list, 1 for
 * failure, 2 for empty or a parse message. A load-more appends to the list. On success both modes
 * set nextCursor to the last item's lid. Both also tell the list view whether more pages remain; a
 * page with fewer than 10 items counts as the end.
 */
package com.calvedor.xbshop.activity;

import java.util.ArrayList;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;

class GoodListLoadCallback implements RequestCallback
{
	final XBGoodListActivity activity;
	private final int mode;
	
	GoodListLoadCallback(XBGoodListActivity activity, int mode)
	{
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void onFailure(int statusCode)
	{
		// A failure with any mode other than 0 or 1 does nothing.
		if (this.mode == 0)
		{
			this.activity.viewSwitcher.showChild(1);
		}
		else if (this.mode == 1)
		{
			ToastHelper.showToast("网络异常", 1);
			this.activity.goodListView.setLoadFinished(false, false);
		}
	}
	
	@Override
	public void onSuccess(Header[] headers, String response, Header[] cookies, byte[] body)
	{
		ArrayList<com.calvedor.xbshop.bean.CollectBean> list = new ArrayList<com.calvedor.xbshop.bean.CollectBean>();
		String message = com.calvedor.xbshop.api.ResponseParser.parseProductList(response, list);
		if (message.equals(""))
		{
			if (this.mode == 0)
			{
				this.activity.goodList.clear();
				this.activity.goodList.addAll(list);
				this.activity.goodListAdapter.notifyDataSetChanged();
				if (list.size() == 0)
				{
					this.activity.viewSwitcher.showChild(2);
				}
				else
				{
					this.activity.viewSwitcher.showChild(0);
					// nextCursor is taken from goodList, not from list, so it always reflects the
					// last item now shown.
					this.activity.nextCursor = this.activity.goodList.get(this.activity.goodList.size() - 1).lid;
				}
			}
			else
			{
				this.activity.goodList.addAll(list);
				this.activity.goodListAdapter.notifyDataSetChanged();
				this.activity.nextCursor = this.activity.goodList.get(this.activity.goodList.size() - 1).lid;
			}
		}
		else
		{
			// A parse message shows state 2 on a first load; a failed load-more keeps the list shown.
			if (this.mode == 0) this.activity.viewSwitcher.showChild(2);
			ToastHelper.showToast(message, 1);
		}
		// Worked example: in mode 1, 7 items give setLoadFinished(true, true) and 10 items give
		// setLoadFinished(false, false). In mode 0, a full page of 10 leaves the view's flags
		// untouched. A parse message leaves list empty, so it is treated as a short page.
		if (this.mode == 0)
		{
			if (list.size() < 10) this.activity.goodListView.setLoadFinished(true, false);
		}
		else if (this.mode == 1)
		{
			if (list.size() < 10) this.activity.goodListView.setLoadFinished(true, true);
			else this.activity.goodListView.setLoadFinished(false, false);
		}
	}
}
