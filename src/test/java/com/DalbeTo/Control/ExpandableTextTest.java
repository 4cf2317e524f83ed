/*
 * Builds an expandable text view by hand, the way inflation would, and checks three things: long
 * text collapses to the configured number of lines, the toggle expands and collapses it with an
 * animation, and the per-position state array records each result.
 */
package com.DalbeTo.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.DalbeTo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * NATIVE graphics mode measures and wraps text for real, so line counts and heights carry meaning
 * here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpandableTextTest {

	@Test
	public void longTextCollapsesToMaxLinesAndTogglesOpen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Sets two collapsed lines and a 100 ms animation. The waits below are chosen to be
		// shorter or longer than that animation.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.max_collapsed_lines, "2")
				.addAttribute(R.attr.animation_duration, "100").build();
		JKExpandableTextView view = new JKExpandableTextView(activity, attrs);
		view.setOrientation(JKExpandableTextView.VERTICAL);
		TextView text = new TextView(activity);
		text.setId(R.id.expandable_text);
		ImageButton toggle = new ImageButton(activity);
		toggle.setId(R.id.expand_toggle);
		view.addView(text);
		view.addView(toggle);
		// Called directly because nothing is inflated, so the children with the expected ids must
		// already be added.
		view.onFinishInflate();
		FrameLayout root = new FrameLayout(activity);
		// A fixed 200 px width makes sixty words wrap well past two lines.
		root.addView(view, new FrameLayout.LayoutParams(200, FrameLayout.LayoutParams.WRAP_CONTENT));
		activity.setContentView(root);

		StringBuilder longText = new StringBuilder();
		for (int i = 0; i < 60; i++)
			longText.append("word ");
		SparseBooleanArray states = new SparseBooleanArray();
		// Position 0 of the state array holds this row's collapsed flag.
		view.bindState(longText, states, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertEquals(2, text.getMaxLines());
		assertEquals(View.VISIBLE, toggle.getVisibility());
		int collapsed = view.getHeight();

		toggle.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// False at position 0 means expanded. The 300 ms wait outlasts the 100 ms animation, so
		// animating is already false.
		assertFalse(states.get(0));
		assertFalse(view.animating);
		assertTrue(text.getHeight() > collapsed);
		assertTrue(text.getLineCount() > 2);

		toggle.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(states.get(0));
		// Collapsing again restores exactly the first measured height.
		assertEquals(collapsed, view.getHeight());
	}
}
