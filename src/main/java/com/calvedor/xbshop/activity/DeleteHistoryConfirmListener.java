/*
 * Runs when the delete dialog is confirmed. It removes the history word at the position captured
 * at long-press time, then calls refreshHistory to redraw the list.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

//确定删除点击监听内部类
class DeleteHistoryConfirmListener implements View.OnClickListener {
	
	final HistoryItemLongClickListener owner;
	private final int position;
	
	DeleteHistoryConfirmListener(HistoryItemLongClickListener owner,int position){
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		//删除数据
		owner.activity.historyWords.remove(position);
		owner.activity.refreshHistory();
	}

}
