/*
 * Fills the owner's measureOffset, which ExpandableTextAnimation subtracts from every frame's
 * height.
 */
package com.DalbeTo.Control;

/**
 * After layout, keeps the space the view takes beyond its text, used while animating.
 */
class ExpandableTextHeightRunnable implements Runnable {
	final JKExpandableTextView expandableView;

	ExpandableTextHeightRunnable(JKExpandableTextView owner) {
		expandableView = owner;
	}

	@Override
	public void run() {
		// E.g. a view 240 px tall with a 200 px text view gives 40; heights are only meaningful
		// once layout has run.
		expandableView.measureOffset = expandableView.getHeight() - expandableView.textView.getHeight();
	}
}
