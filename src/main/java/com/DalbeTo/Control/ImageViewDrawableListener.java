/*
 * One-shot pre-draw hook that starts the drawable's frame animation if it is an AnimationDrawable.
 */
package com.DalbeTo.Control;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

class ImageViewDrawableListener implements ViewTreeObserver.OnPreDrawListener {
	final JKImageView imageView;
	private final Drawable drawable;

	ImageViewDrawableListener(JKImageView owner, Drawable d) {
		imageView = owner;
		drawable = d;
	}

	@Override
	public boolean onPreDraw() {
		if(drawable instanceof AnimationDrawable)
			((AnimationDrawable)drawable).start();

		// It unregisters itself inside the callback, so later draws don't call start again.
		imageView.getViewTreeObserver().removeOnPreDrawListener(this);
		return true;
	}
}
