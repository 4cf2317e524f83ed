/*
 * A GridView that ignores its parent's height limit. Every measure pass asks for up to
 * Integer.MAX_VALUE >> 2 pixels, so it reports the full height of all its rows.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class JKGridView extends GridView {

	public JKGridView(Context context) {
		super(context);
	}

	public JKGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JKGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以極大高度量測，讓所有項目完整展開
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The shift by 2 keeps the size within the bits MeasureSpec uses for size, because its top
		// two bits hold the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
