package com.DalbeTo.Control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.R;

public class JKExpandableTextView extends LinearLayout implements View.OnClickListener {
	/** The Constant TAG. */
	private static final String TAG = JKExpandableTextView.class.getSimpleName();

	/** The text view. */
	protected TextView textView;

	/** The toggle button. */
	protected ImageButton toggleButton;

	/** The collapsed. */
	private boolean collapsed = true;

	/** The max lines. */
	private int collapsedLines;

	/** The expand drawable. */
	private Drawable expandDrawable;

	/** The collapse drawable. */
	private Drawable collapseDrawable;

	/** Whether the text needs to be measured. */
	private boolean pendingMeasure;

	/** The collapsed height. */
	private int collapsedHeight;

	/** Full height of the text, including paddings. */
	private int fullTextHeight;

	// ANIMATION RELATED
	/** The animation duration. */
	int animationDuration;

	/** The alpha the text fades in from. */
	float alphaStart;

	/** The content measure offset. */
	int measureOffset;

	/** The animating state. */
	boolean animating;

	/** The state per position. */
	private SparseBooleanArray collapseStates;

	/** The position. */
	private int position;

	/** Convenience method: get the height of the text, including paddings. */
	private static int measureTextHeight(TextView textView) {
		final Layout layout = textView.getLayout();
		// getLayout is only available after the text has been measured, so this is called only
		// from onMeasure after super.onMeasure.
		return layout.getLineTop(textView.getLineCount()) + (textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom());
	}

	/**
	 * Instantiates a new expandable text view.
	 * 
	 * @param context
	 *            the context
	 */
	public JKExpandableTextView(Context context) {
		// Without attributes the fields keep their Java defaults: collapsedLines is 0 and both
		// drawables are null.
		super(context);
	}

	/**
	 * Instantiates a new expandable text view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public JKExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	/**
	 * Instantiates a new expandable text view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	@TargetApi(11)
	public JKExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	/**
	 * Because the attrs cannot be used directly. Read them into instance
	 * variables first.
	 * 
	 * @param attrs
	 *            the attrs
	 */
	private void readAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.expandable_text_view);
		// 最多显示行数
		collapsedLines = a.getInt(R.styleable.expandable_text_view_max_collapsed_lines, 8);
		// 动画持续时间
		animationDuration = a.getInt(R.styleable.expandable_text_view_animation_duration, 300);
		// 动画比例
		alphaStart = a.getFloat(R.styleable.expandable_text_view_animation_alpha_start, 0.7f);
		// 伸展图标
		expandDrawable = a.getDrawable(R.styleable.expandable_text_view_expand_drawable);
		// 收缩图标
		collapseDrawable = a.getDrawable(R.styleable.expandable_text_view_collapse_drawable);
		// The TypedArray must be recycled after reading; the values are copied into fields first.
		a.recycle();
	}

	/**
	 * Checks for alpha support.
	 * 
	 * @return true, if successful
	 */
	private static boolean hasAlphaSupport() {
		// Return true here to use alpha property, otherwise startAnimation only
		return Build.VERSION.SDK_INT >= 11;
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {

		textView = (TextView) findViewById(R.id.expandable_text);
		textView.setOnClickListener(this);
		toggleButton = (ImageButton) findViewById(R.id.expand_toggle);
		toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
		toggleButton.setOnClickListener(this);

	}

	/**
	 * Sets the view alpha.
	 * 
	 * @param view
	 *            the view
	 * @param alpha
	 *            the alpha
	 */
	@TargetApi(11)
	static void setViewAlpha(View view, float alpha) {
		if (hasAlphaSupport()) {
			view.setAlpha(alpha);
		} else {
			// Below API 11, a zero-length animation with fillAfter holds the alpha in place. It
			// only changes drawing, not the view's alpha property.
			AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
			// make it instant
			alphaAnimation.setDuration(0);
			alphaAnimation.setFillAfter(true);
			view.startAnimation(alphaAnimation);
		}
	}

	/**
	 * Set text. After setText, the instance state is like when it is just
	 * loaded.
	 * 
	 * @param text
	 *            the new text
	 */
	public void setText(CharSequence text) {
		pendingMeasure = true;
		textView.setText(text);
		// TextUtils.isEmpty treats null as empty, so null or empty text hides the view. onMeasure
		// then skips the remeasure, and pendingMeasure stays set until the view is visible again.
		setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
	}

	/**
	 * Bind state.
	 * 
	 * @param text
	 *            the text
	 * @param responsesState
	 *            the responses state
	 * @param position
	 *            the position
	 */
	public void bindState(CharSequence text, SparseBooleanArray responsesState, int position) {
		collapseStates = responsesState;
		this.position = position;
		// Positions not yet stored default to true, the state in which onMeasure caps the text at
		// collapsedLines.
		boolean collapsed = responsesState.get(position, true);
		clearAnimation();

		this.collapsed = collapsed;
		toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
		setText(text);
		// Removes any fixed height left on the layout params, so a recycled view is measured from
		// its content. The view must already have layout params.
		getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		requestLayout();
	}

	/**
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		/*
		 * If no button exists to collapse/expand the content, we shall not be
		 * able to handle click events.
		 */
		if (toggleButton.getVisibility() != View.VISIBLE) {
			return;
		}
		collapsed = !collapsed;
		toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
		if (collapseStates != null) {
			collapseStates.put(position, collapsed);
		}
		animating = true;

		Animation animation;
		if (collapsed) {
			animation = new ExpandableTextAnimation(this, this, getHeight(), collapsedHeight);
		} else {
			// Target height is the full text height. For example, a view 300 px high whose text is
			// 200 px and whose full text height (fullTextHeight) is 500 animates to 600.
			animation = new ExpandableTextAnimation(this, this, getHeight(), getHeight() + fullTextHeight - textView.getHeight());
		}
		animation.setFillAfter(true);
		animation.setAnimationListener(new ExpandableTextAnimationListener(this));
		clearAnimation();
		startAnimation(animation);

	}

	/**
	 * 
	 * @see android.widget.LinearLayout#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		initViews();
	}

	/**
	 * Intercept touch events if an animation is running.
	 * 
	 * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While animating is set, children receive no touches, so a second tap cannot start an
		// overlapping animation.
		return animating;
	}

	/**
	 * 
	 * @see android.widget.LinearLayout#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The two-pass measure runs only after setText; ordinary layout passes reuse the current
		// line cap.
		if (!pendingMeasure || getVisibility() == GONE) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		// Measure with all lines shown and the button hidden first.
		pendingMeasure = false;
		toggleButton.setVisibility(View.GONE);
		textView.setMaxLines(Integer.MAX_VALUE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// If the text lines do not exceed the maximum lines, we
		// do not collapse the text.
		if (textView.getLineCount() <= collapsedLines) {
			// Text that fits keeps the button GONE, so onClick ignores taps on it.
			return;
		}

		fullTextHeight = measureTextHeight(textView);

		if (collapsed) {
			textView.setMaxLines(collapsedLines);
		}
		toggleButton.setVisibility(View.VISIBLE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Remember the collapsed height
		if (collapsed) {
			textView.post(new ExpandableTextHeightRunnable(this));
			// This is the capped height, which onClick uses as the target when switching back to
			// collapsed == true.
			collapsedHeight = getMeasuredHeight();
		}
	}
}
