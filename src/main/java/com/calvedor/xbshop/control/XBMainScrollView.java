/*
 * A JKBaseScrollView whose pull-down header shows an arrow, a spinner and a prompt text for each
 * pull state, while the footer hooks stay empty. Arrow turns run on headerPullAnimator: to -180
 * when a release would refresh, and back to 0 when the pull is undone. onRefreshing pauses those
 * turns and starts the spinner on headerLoadAnimator. onHeaderReleased pauses that spinner again
 * and resets the arrow to 0.
 */
package com.calvedor.xbshop.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKBaseScrollView;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.sequencer.StepRunner;
import com.DalbeTo.sequencer.TaskQueue;
import com.DalbeTo.sequencer.animation.RotateStep;
import com.calvedor.xbshop.R;

/**
 * Scroll view with a pull-down header only. The footer is off.
 */
public class XBMainScrollView extends JKBaseScrollView {

	private JKImageView headerLoading;
	private JKImageView headerArrow;
	private TextView headerText;
	/**
	 * Kept apart from headerLoadAnimator so that refreshing can pause a pending arrow turn without
	 * stopping the spinner it is about to start.
	 */
	private TaskQueue headerPullAnimator = new TaskQueue(null);
	private TaskQueue headerLoadAnimator = new TaskQueue(null);

	public XBMainScrollView(Context context) {
		super(context);
	}

	public XBMainScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected LinearLayout createHeader(LayoutInflater inflater) {
		// The header callbacks dereference the three views found below, so they assume this method
		// has run first.
		setHeaderEnabled(true);
		LinearLayout headerView = (LinearLayout) inflater.inflate(
				R.layout.main_scroll_header, null);
		headerText = (TextView) headerView.findViewById(R.id.refresh_text);
		headerArrow = (JKImageView) headerView.findViewById(R.id.refresh_arrow);
		headerLoading = (JKImageView) headerView.findViewById(R.id.refresh_loading);
		return headerView;
	}

	@Override
	protected void onHeaderPulled() {
		headerArrow.setRotation(0);
		headerArrow.setVisibility(View.VISIBLE);
		headerLoading.setVisibility(View.INVISIBLE);
		headerText.setText("下拉可以刷新");
	}

	@Override
	protected LinearLayout createFooter(LayoutInflater inflater) {
		// With no footer view returned, the three footer hooks below have nothing to update.
		setFooterMode(false, 0);
		return null;
	}

	@Override
	protected void onHeaderPulledBack() {
		// Turns the header arrow back to 0 and restores the pull-down hint.
		headerArrow.setVisibility(View.VISIBLE);
		headerLoading.setVisibility(View.INVISIBLE);
		headerText.setText("下拉可以刷新");
		StepRunner r = new StepRunner();
		r.addStep(new RotateStep(headerArrow, headerArrow.getRotation(), 0,
				0.5f, 0.5f, 250));
		r.addRange(1, 1, 1);
		headerPullAnimator.enqueue(r);
	}

	@Override
	protected void onReleaseToRefresh() {
		headerArrow.setVisibility(View.VISIBLE);
		headerLoading.setVisibility(View.INVISIBLE);
		headerText.setText("松开即可刷新");
		StepRunner r = new StepRunner();
		r.addStep(new RotateStep(headerArrow, headerArrow.getRotation(),
				-180, 0.5f, 0.5f, 250));
		// Example: after onHeaderPulled sets 0, this runner turns the arrow from 0 to -180 with
		// duration 250.
		r.addRange(1, 1, 1);
		headerPullAnimator.enqueue(r);
	}

	@Override
	protected void onRefreshing() {
		headerArrow.setVisibility(View.INVISIBLE);
		headerLoading.setVisibility(View.VISIBLE);
		headerText.setText("正在努力加载中...");
		headerPullAnimator.pauseAll();
		StepRunner r = new StepRunner();
		r.addStep(new RotateStep(headerLoading, 0, 360, 0.5f, 0.5f,
				1000));
		r.addRange(1, 1, 999);
		headerLoadAnimator.enqueue(r);
	}

	@Override
	protected void onHeaderReleased() {
		// Resets the arrow to 0 at once and pauses the spinner that onRefreshing started, which
		// returns the header to its pulled look.
		headerArrow.setRotation(0);
		headerArrow.setVisibility(View.VISIBLE);
		headerLoading.setVisibility(View.INVISIBLE);
		headerText.setText("下拉可以刷新");
		headerLoadAnimator.pauseAll();
	}

	@Override
	protected void onFooterIdle() {

	}

	@Override
	protected void onFooterLoadingMore() {

	}

	@Override
	protected void onFooterClosing() {

	}

}
