/*
 * Runs when the user confirms deleting a guest row. It finds the row among guestContainer's
 * children and removes the matching tourists entry and the view. It then decrements adultNum and
 * refreshes the count text, the count limit and the total.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.DalbeTo.Algorithm.JKConvert;

// 确认删除游客
class DeleteGuestConfirmListener implements View.OnClickListener {

    final GuestLongClickListener owner;
    private final View itemView;

    DeleteGuestConfirmListener(GuestLongClickListener owner, View itemView) {
        super();
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        int index = 0;
        // Searches the rows by equals for the view handed over by GuestLongClickListener; index
        // ends equal to count when that view is absent.
        int count = owner.activity.guestContainer.getChildCount();

        for (; index < count; index++) {
            if (owner.activity.guestContainer.getChildAt(index).equals(itemView)) {
                break;
            }
        }
        // 列表下标比视图下标大一；未找到时取 0
        if (index < count) {
            index++;
        } else {
            index = 0;
        }

        // Example: the third row (view index 2) removes tourists entry 3, then index steps back to
        // 2 for removeViewAt.
        owner.activity.order.tourists.remove(index);
        LinearLayout layout = owner.activity.guestContainer;
        index--;
        layout.removeViewAt(index);
        owner.activity.order.adultNum--;
        owner.activity.tvCount.setText(JKConvert
                .toString(owner.activity.order.adultNum));
        // These run after adultNum is decremented, so both see the new count.
        owner.activity.clampCount(false);
        owner.activity.refreshTotal();
    }
}
