/*
 * Drives JKExpandableTextView's expand and collapse frame by frame. Each frame interpolates the
 * target's height, caps the text view's max height at that height minus measureOffset, and raises
 * the text's opacity from alphaStart toward 1. The duration comes from the owner's
 * animationDuration when the animation is built.
 */
package com.DalbeTo.Control;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates the target view's height from startHeight to endHeight, keeping the text's max height
 * in step and fading the text in from the view's alpha start.
 */
class ExpandableTextAnimation extends Animation {
	final JKExpandableTextView expandableView;
	private final View targetView;
	private final int startHeight;
	private final int endHeight;

	ExpandableTextAnimation(JKExpandableTextView owner, View view, int startHeight, int endHeight) {
		expandableView = owner;
		targetView = view;
		this.startHeight = startHeight;
		this.endHeight = endHeight;
		setDuration(expandableView.animationDuration);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear blend between the two heights; e.g. from 100 to 300 at time 0.25 the height is
		// 150.
		int height = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);
		// Subtracting measureOffset keeps the text's cap in step with the container, so the text
		// never runs past the view's own padding.
		expandableView.textView.setMaxHeight(height - expandableView.measureOffset);
		JKExpandableTextView.setViewAlpha(expandableView.textView,
				expandableView.alphaStart + interpolatedTime * (1.0f - expandableView.alphaStart));
		// Writing the layout height directly and then requesting layout is what actually resizes
		// the view on each frame.
		targetView.getLayoutParams().height = height;
		targetView.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
