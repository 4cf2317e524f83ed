/*
 * Adds plain-string accessors over EditText's editable text, so callers don't have to convert
 * getText() themselves; all three constructors pass straight through.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText whose value is its entered text; toString gives the same text.
 */
public class JKEditText extends EditText {

	public JKEditText(Context context) {
		super(context);
	}

	public JKEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JKEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public String getValue() {
		return getText().toString();
	}

	public void setValue(String value) {
		setText(value);
	}

	public String getTrimmedText() {
		// trim removes characters up to U+0020 at both ends, so "  ab \n" gives "ab"; full-width
		// spaces are kept.
		return getValue().trim();
	}

	@Override
	public String toString() {
		// Overriding toString lets the field stand for its text in string concatenation, e.g.
		// "name=" + field.
		return getValue();
	}
}
