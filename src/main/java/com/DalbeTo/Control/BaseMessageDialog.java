/*
 * Subclasses supply the layout and the title, message and button views; the text constructors wire
 * text and click handling onto whatever those overrides return. createContentView and the getters
 * run inside this superclass constructor, before the subclass constructor body, so they can't rely
 * on anything that body sets.
 */
package com.DalbeTo.Control;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Message dialog whose content view comes from the subclass. The text constructors put the title
 * and message in place, the right text and listener on the positive button and the left ones on
 * the negative button; either button dismisses the dialog, then calls its listener if any.
 */
public abstract class BaseMessageDialog extends Dialog {

	public BaseMessageDialog(Context context) {
		super(context);
		// requestWindowFeature must come before setContentView, which is why it sits in the base
		// constructor that every other constructor chains through.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public BaseMessageDialog(Context context, String title, String message,
			String rightText, View.OnClickListener right) {
		this(context);
		// The content view is set before the getters run, so they can find their views inside it.
		setContentView(createContentView(LayoutInflater.from(context)));
		getTitleView().setText(title);
		getMessageView().setText(message);
		bindButton(getPositiveButton(), rightText, right);
	}

	public BaseMessageDialog(Context context, String title, String message,
			String rightText, View.OnClickListener right, String leftText,
			View.OnClickListener left) {
		this(context, title, message, rightText, right);
		// Only this constructor binds the negative button; with the five-argument constructor it
		// keeps whatever the layout gives it.
		bindButton(getNegativeButton(), leftText, left);
	}

	private void bindButton(Button button, String text, View.OnClickListener listener) {
		button.setText(text);
		// Each button gets its own wrapper, so a click always dismisses the dialog, even when
		// listener is null.
		button.setOnClickListener(new DismissClickListener(this, listener));
	}

	public abstract View createContentView(LayoutInflater inflater);

	public abstract TextView getTitleView();

	public abstract TextView getMessageView();

	public abstract Button getPositiveButton();

	public abstract Button getNegativeButton();

	static class DismissClickListener implements View.OnClickListener {
		final Dialog dialog;
		private final View.OnClickListener listener;

		DismissClickListener(Dialog dialog, View.OnClickListener listener) {
			this.dialog = dialog;
			this.listener = listener;
		}

		@Override
		public void onClick(View v) {
			// The dialog is dismissed before the listener runs, so a listener that opens another
			// dialog does so after this one has begun closing.
			dialog.dismiss();
			if (listener != null)
				listener.onClick(v);
		}
	}
}
