/*
 * Click handler on the list footer that starts a load-more.
 */
package com.DalbeTo.Control;

import android.view.View;
import android.widget.AbsListView;

class FooterClickListener implements View.OnClickListener {
	final JKBaseListView listView;

	FooterClickListener(JKBaseListView owner) {
		listView = owner;
	}

	@Override
	public void onClick(View v) {
		// Acts only when footerMode equals SCROLL_STATE_IDLE (0); it then marks the list as
		// loading (5), animates the footer and fires the load.
		if(listView.footerMode == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			listView.state = 5; // 5: 加载中
			listView.animateFooter(false);
			listView.fireFooterLoad();
		}
	}
}
