/*
 * Asks for confirmation before deleting a history entry on long press. The dialog's cancel button
 * gets no listener, and its confirm button gets a DeleteHistoryConfirmListener bound to the
 * pressed position.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calvedor.xbshop.control.UpgradeDialog;

//历史词长点击监听内部类
class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final XBSearchActivity activity;
	
	HistoryItemLongClickListener(XBSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		
		UpgradeDialog dialog = new UpgradeDialog(activity, "提示", "是否删除该条记录", "取消", null, "确定", new DeleteHistoryConfirmListener(this, position));
		dialog.show();
		
		// Returning true consumes the long press, so no ordinary item click fires after it.
		return true;
		
	}

}
