/*
 * On a tap on a row of itemContainer, opens XBChoiceMemberActivity for a result. It passes the row
 * position, that row's current contact id and the ids already chosen, so a member can be picked
 * for that row.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

// 会员点击
class ReplenishMemberClickListener implements View.OnClickListener {

    final XBReplenishInputActivity activity;
    private final View clickedView;

    ReplenishMemberClickListener(XBReplenishInputActivity activity,
                                 View clickedView) {
        super();
        this.activity = activity;
        this.clickedView = clickedView;
    }

    @Override
    public void onClick(View v) {
        int i = 0;
        int count = activity.itemContainer.getChildCount();

        // Finds the tapped row by equals among the children; if the row is absent, position 0 is
        // used.
        for (; i < count; i++) {
            if (activity.itemContainer.getChildAt(i).equals(clickedView)) {
                break;
            }
        }
        if (i >= count) {
            i = 0;
        }

        Intent intent = new Intent(activity, XBChoiceMemberActivity.class);
        intent.putExtra("Item", i);
        intent.putExtra("Action", 1);
        // items must share the rows' positions, so the row index picks that row's contactId.
        intent.putExtra("CurrentID", activity.items.get(i).contactId);
        intent.putExtra("SelectIDS", activity.getItemIds());
        // The reply comes back to the activity with request code 1.
        activity.StartActivityForResult(intent, 1);
    }
}
