/*
 * Before every draw of the owning text view, reapplies its custom ellipsizing; returning true lets
 * that draw go ahead.
 */
package com.DalbeTo.Control;

import android.view.ViewTreeObserver;

class EllipsizePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final JKTextView textView;

	EllipsizePreDrawListener(JKTextView owner) {
		textView = owner;
	}

	@Override
	public boolean onPreDraw() {
		textView.ellipsizeText();
		return true;
	}
}
