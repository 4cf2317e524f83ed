/*
 * Receives item-change and per-item scroll-offset notifications from a scrolling control.
 */
package com.DalbeTo.Control;

import android.view.View;

public interface ItemScrollCallback {
	void onItemChanged(int position, int state, boolean verifyTime); // 选择项改变

	void onItemScrolled(int position, View view, float offset);
}
