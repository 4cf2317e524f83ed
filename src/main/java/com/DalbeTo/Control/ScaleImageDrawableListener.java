/*
 * Pre-draw hook that starts the drawable's frame animation when it is an AnimationDrawable, then
 * returns true so drawing goes ahead.
 */
package com.DalbeTo.Control;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

class ScaleImageDrawableListener implements ViewTreeObserver.OnPreDrawListener {
	final JKScaleImage imageView;
	private final Drawable drawable;

	ScaleImageDrawableListener(JKScaleImage owner, Drawable d) {
		imageView = owner;
		drawable = d;
	}

	@Override
	public boolean onPreDraw() {
		// The listener stays registered, so this check runs before each draw.
		if(drawable instanceof AnimationDrawable)
			((AnimationDrawable)drawable).start();

		return true;
	}
}
