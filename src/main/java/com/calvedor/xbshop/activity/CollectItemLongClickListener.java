/*
 * A long press on a favourite shows a confirm dialog. Its confirm button carries a
 * CollectDeleteClickListener for that row, and its cancel button gets no listener.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calvedor.xbshop.control.UpgradeDialog;

class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final XBCollectActivity activity;

    CollectItemLongClickListener(XBCollectActivity act)
    {
        activity = act;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
    {
        UpgradeDialog lDialog = new UpgradeDialog(activity, "提示", "是否删除该收藏", "取消", null, "确定", new CollectDeleteClickListener(this, position));
        lDialog.show();
        // Returning true consumes the long press, so the item click does not also fire.
        return true;
    }
}
