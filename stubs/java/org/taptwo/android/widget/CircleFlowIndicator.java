// Stand-in for org.taptwo.android.widget.CircleFlowIndicator (android-viewflow, in the customised build the app was
// made with): a row of dots, one per page of the ViewFlow it is given to, the current page's dot filled.
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pageCount;
	private int current;

	public CircleFlowIndicator(Context context) {
		super(context);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVisible(boolean visible) {
		setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getCurrent() {
		return current;
	}

	void setPageCount(int count) {
		pageCount = count;
		invalidate();
	}

	void setCurrent(int page) {
		current = page;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 4f;
		float step = radius * 3;
		float x = (getWidth() - step * pageCount) / 2 + step / 2;
		for (int i = 0; i < pageCount; i++) {
			paint.setColor(i == current ? 0xffffffff : 0x80ffffff);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
