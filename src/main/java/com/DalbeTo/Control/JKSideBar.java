/*
 * Vertical index bar shown beside a ListView. It splits its padded height evenly among the
 * adapter's section labels and draws each label centred in its slot. On touch it maps the finger's
 * y to a section and jumps the list there through the adapter's SectionIndexer. setListView must
 * be called before the bar is measured, drawn or touched, because sections comes only from it.
 * Colors, padding and text size are read from the side_bar styleable attributes in the
 * two-argument constructor; the other constructors leave them at zero.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.R;

public class JKSideBar extends View
{
	private Paint paint;
	private ListView listView = null;
	private String[] sections = null;
	/**
	 * selectedIndex is -1 while no finger is down; the four paddings are this view's own fields,
	 * read from the attributes, and are separate from the View padding.
	 */
	private int textColor = 0, selectedTextColor = 0, backgroundColor = 0, selectedBackgroundColor = 0, selectedIndex = -1, paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
	private float textSize = 0;
	/**
	 * Set only when the selected-background attribute is present, so a pressed bar can switch to
	 * any color, transparent included.
	 */
	private boolean showSelectedBackground = false;
	private SectionIndexer sectionIndexer = null;

	public JKSideBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint = new Paint();

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.side_bar);
		// The single padding attribute is the fallback for each side that has no value of its own.
		int commonPadding = typedArray.getDimensionPixelSize(R.styleable.side_bar_side_bar_padding, 0);
		paddingLeft = typedArray.getDimensionPixelSize(R.styleable.side_bar_side_bar_padding_left, commonPadding);
		paddingTop = typedArray.getDimensionPixelSize(R.styleable.side_bar_side_bar_padding_top, commonPadding);
		paddingRight = typedArray.getDimensionPixelSize(R.styleable.side_bar_side_bar_padding_right, commonPadding);
		paddingBottom = typedArray.getDimensionPixelSize(R.styleable.side_bar_side_bar_padding_bottom, commonPadding);

		backgroundColor = typedArray.getColor(R.styleable.side_bar_side_bar_background, 0x0);

		TypedValue typedValue = new TypedValue();
		if(typedArray.getValue(R.styleable.side_bar_side_bar_selected_background, typedValue))
		{
			showSelectedBackground = true;
			selectedBackgroundColor = typedArray.getColor(R.styleable.side_bar_side_bar_selected_background, 0x0);
		}

		textColor = typedArray.getColor(R.styleable.side_bar_side_bar_text_color, 0xffffffff);
		selectedTextColor = typedArray.getColor(R.styleable.side_bar_side_bar_selected_text_color, textColor);
		// The default text size is 9sp converted to pixels.
		textSize = typedArray.getDimension(R.styleable.side_bar_side_bar_text_size, JKConvert.SpToPx(9.0F));

		typedArray.recycle();

		initPaint();
	}

	public JKSideBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		paint = new Paint();

		initPaint();
	}

	public JKSideBar(Context context)
	{
		super(context);
		paint = new Paint();
	}

	private void initPaint()
	{
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		paint.setColor(textColor);

		setBackgroundColor(backgroundColor);
	}

	/**
	 * Moves the list to the first position of the selected section, then redraws so that label
	 * takes the selected color.
	 */
	private void scrollToSelectedSection()
	{
		listView.setSelection(sectionIndexer.getPositionForSection(selectedIndex));

		invalidate();
	}

	/**
	 * The list's adapter must already be set and must implement SectionIndexer with a String[] of
	 * sections, or the casts below throw ClassCastException.
	 */
	public void setListView(ListView listView)
	{
		this.listView = listView;

		sectionIndexer = (SectionIndexer)listView.getAdapter();
		sections = (String[])sectionIndexer.getSections();
	}

	/**
	 * Handles every touch here and returns true, which consumes the whole gesture without passing
	 * it on through the normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// Maps y inside the padded area to a slot. Example: paddingTop 10, height 530,
				// paddingBottom 20 and 26 sections: y 260 gives 250/500*26 = 13. Truncation toward
				// zero means a y just above the area still maps to 0; indexes below 0 or at least
				// sections.length are rejected below.
				int newIndex = (int)((event.getY() - paddingTop) / (getHeight() - paddingTop - paddingBottom) * sections.length);

				// The pressed background is applied only on ACTION_DOWN, and only when the
				// attribute was set.
				if(MotionEvent.ACTION_DOWN == event.getAction())
					if(showSelectedBackground)
						setBackgroundColor(selectedBackgroundColor);

				// Only a change of section scrolls the list, so moving within one slot doesn't
				// repeat setSelection.
				if(selectedIndex != newIndex && newIndex >= 0 && newIndex < sections.length)
				{
					selectedIndex = newIndex;
					scrollToSelectedSection();
				}
			break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Lifting or cancelling restores the normal background and clears the highlight.
				setBackgroundColor(backgroundColor);
				selectedIndex = -1;
				invalidate();
			break;
		}

		return true;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int height = getHeight();
		int width = getWidth();
		// Integer slot height: 500 px of content and 26 sections give 19 px slots, with the 6 px
		// remainder left unused at the bottom.
		int singleHeight = (height - paddingTop - paddingBottom) / sections.length;

		for(int i = 0; i < sections.length; ++i)
		{
			// Centres the label horizontally between the left and right padding.
			float paintTextX = (width - paint.measureText(sections[i]) - paddingLeft - paddingRight) / 2 + paddingLeft;
			// Baseline for slot i is the slot's bottom, raised by half the space the text size
			// leaves free, then shifted down by paddingTop. Example: singleHeight 19, text size
			// 12, i 0 gives 19 - 3.5 + paddingTop.
			float paintTextY = (i + 1) * singleHeight - (singleHeight - paint.getTextSize()) / 2 + paddingTop;

			if(i == selectedIndex) //是选择项
				paint.setColor(selectedTextColor);
			else
				paint.setColor(textColor);

			canvas.drawText(sections[i], paintTextX, paintTextY, paint);
		}

		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Only a WRAP_CONTENT width is measured from the labels, as the widest label plus the left
		// and right padding. Example: labels 14, 20 and 17 px wide with 4 px on each side give 28.
		if(getLayoutParams().width < 0 && getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT) //如果是WRAP_CONTENT
		{
			if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT)
			{
				float maxWidth = 0;

				for(int i = 0; i < sections.length; ++i) //把所有的名称都测量一下，取一个最宽的
					maxWidth = Math.max(paint.measureText(sections[i]), maxWidth);

				int width = (int)maxWidth + paddingLeft + paddingRight;
				setMeasuredDimension(width, heightMeasureSpec);
			}
		}
		else
			setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * The overridden dispatchTouchEvent never calls super, so touches are not routed here by this
	 * view's own dispatch.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return super.onTouchEvent(event);
	}
}
