/*
 * Links pull gestures on the comment list to XBCommentListActivity.loadComments. It holds only the
 * activity, so each load works on that screen's own state.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.PullCallback;

/**
 * Maps pull gestures to load types. Refresh uses 2, which inserts at the top, and load more uses
 * 1, which appends.
 */
class CommentListPullCallback implements PullCallback
{
    final XBCommentListActivity activity;

    CommentListPullCallback(XBCommentListActivity act)
    {
        activity = act;
    }

    @Override
    public void onRefresh()
    {
        activity.loadComments(2);
    }

    @Override
    public void onLoadMore()
    {
        activity.loadComments(1);
    }
}
