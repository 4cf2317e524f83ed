/*
 * Long-pressing a message row shows a confirm dialog where only the confirm button has a listener,
 * a MessageDeleteConfirmListener holding the row position. Returning true consumes the long press.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calvedor.xbshop.control.UpgradeDialog;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final XBMessageActivity owner;

    MessageItemLongClickListener(XBMessageActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new UpgradeDialog(owner, "提示", "是否删除该消息", "取消",  null, "确定", new MessageDeleteConfirmListener(this, position)).show();
        return true;
    }
}
