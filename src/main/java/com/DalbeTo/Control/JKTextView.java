/*
 * TextView that ellipsizes multi-line text at its start or end itself. A pre-draw listener calls
 * ellipsizeText, which shortens the full text until a StaticLayout of it plus "..." fits in
 * maxLines at the view's width. overrideText keeps the last text set from outside, so getText
 * returns the untrimmed text while the view shows the shortened one; settingText marks an internal
 * set so onTextChanged leaves that copy alone. Middle ellipsizing is left to TextView.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class JKTextView extends TextView {
	/**
	 * ellipsizeMode is 1 for start, 3 for end and 0 when this class does no trimming.
	 */
	private int ellipsizeMode, maxLines; // 省略号模式与最大行数
	private boolean settingText = false; // 正在设置文本
	private String overrideText = null; // 原始文本
	private float lineSpacingMultiplier = 1.0f; // 行间距乘数
	private float lineSpacingExtra = 0.0f; // 行额外间距

	public JKTextView(Context context) { // 重定义的构造方法
		super(context);
	}

	public JKTextView(Context context, AttributeSet attrs) { // 重定义的构造方法
		super(context, attrs);
		// Only the two attribute constructors register the pre-draw trimming hook; the
		// context-only constructor does not.
		getViewTreeObserver().addOnPreDrawListener(new EllipsizePreDrawListener(this));
	}

	public JKTextView(Context context, AttributeSet attrs, int defStyle) { // 重定义的构造方法
		super(context, attrs, defStyle);
		getViewTreeObserver().addOnPreDrawListener(new EllipsizePreDrawListener(this));
	}

	/**
	 * Does nothing unless the current layout has more lines than maxLines and the mode is 1 or 3.
	 */
	final void ellipsizeText() { // 调整文本，使其符合省略号模式与最大行数
		if(getLineCount() > maxLines) {
			String string;
			Layout layout;

			switch(ellipsizeMode) {
				case 1: // 开头省略
					string = getText().toString().substring(getLayout().getLineStart(getLineCount() - maxLines - 1));
					layout = buildLayout("..." + string);

					while(layout.getLineCount() > maxLines) {
						// Stops without changing the text if even "..." alone doesn't fit.
						if(string.length() == 0)
							return;

						string = string.substring(1);
						layout = buildLayout("..." + string);
					}

					setTextInternal("..." + string);
					break;

				case 3: // 结尾省略
					// End mode keeps the text through the end of line maxLines-1, the last allowed
					// line, then drops trailing characters until it plus "..." fits.
					string = getText().toString().substring(0, getLayout().getLineEnd(maxLines - 1));
					layout = buildLayout(string + "...");

					while(layout.getLineCount() > maxLines) {
						if(string.length() == 0)
							return;

						string = string.substring(0, string.length() - 1);
						layout = buildLayout(string + "...");
					}

					setTextInternal(string + "...");
					break;
			}
		}
	}

	/**
	 * Trial layout using the view's paint, inner width and line spacing, so its line count is
	 * measured with the view's own metrics.
	 */
	private Layout buildLayout(String text) {
		return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
				lineSpacingMultiplier, lineSpacingExtra, false);
	}

	/**
	 * Shows trimmed text without replacing overrideText; the flag is cleared by the onTextChanged
	 * that super.setText triggers.
	 */
	public void setTextInternal(String text) {
		settingText = true;
		super.setText(text);
	}

	// --不能直接返回setText()设置的文本--
	@Override
	public CharSequence getText() {
		return overrideText != null ? overrideText : super.getText();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);

		// An internal set only clears the flag; any other change records the new text as the full
		// original.
		if(settingText)
			settingText = false;
		else
			overrideText = text.toString();
	}

	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		// Start and end are handled by ellipsizeText and are not passed to TextView; middle goes
		// to TextView and turns the custom mode off; any other value, null included, turns it off
		// without calling super.
		if(where == TextUtils.TruncateAt.START)
			ellipsizeMode = 1;
		else if(where == TextUtils.TruncateAt.MIDDLE) {
			ellipsizeMode = 0;
			super.setEllipsize(where);
		} else if(where == TextUtils.TruncateAt.END)
			ellipsizeMode = 3;
		else
			ellipsizeMode = 0;
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		super.setLineSpacing(add, mult);
		// Kept so buildLayout measures with the same spacing the view uses.
		lineSpacingExtra = add;
		lineSpacingMultiplier = mult;
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		// Trims at once if the text is already over the new limit; otherwise it sets the full text
		// again from getText, which undoes an earlier trim.
		maxLines = maxlines;

		if(getLineCount() > maxLines)
			ellipsizeText();
		else
			super.setText(getText());
	}

	@Override
	public void setSingleLine() {
		// Goes through setMaxLines(1) rather than TextView's single-line mode, so the custom
		// trimming applies.
		setMaxLines(1);
	}
}
