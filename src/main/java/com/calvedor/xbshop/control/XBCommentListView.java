/*
 * A list view with a pull-to-refresh header and a pull-up load-more footer, built on
 * JKBaseListView's header and footer hooks. Each header state sets the arrow, spinner and prompt
 * text: pulled, release-to-refresh, refreshing and hidden. Arrow flips run on headerPullAnimator
 * and the spinner on headerLoadAnimator. onRefreshing pauses the first queue and onHeaderHide
 * pauses the second. The footer spinner runs on footerLoadAnimator, which onFooterReleased starts
 * and onFooterClosing pauses.
 */
package com.calvedor.xbshop.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKBaseListView;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.sequencer.StepRunner;
import com.DalbeTo.sequencer.TaskQueue;
import com.DalbeTo.sequencer.animation.RotateStep;
import com.calvedor.xbshop.R;

public class XBCommentListView extends JKBaseListView {
	private JKImageView footerLoading;
	private JKImageView footerArrow;
	private TextView footerText;
	/**
	 * Holds the footer spinner runners, so onFooterClosing can pause whatever onFooterReleased
	 * enqueued.
	 */
	private TaskQueue footerLoadAnimator = new TaskQueue(null);

	private JKImageView headerLoading;
	private JKImageView headerArrow;
	private TextView headerText;
	/**
	 * Keeping two queues lets onRefreshing pause a pending arrow flip without touching the
	 * spinner, and lets onHeaderHide stop the spinner alone.
	 */
	private TaskQueue headerPullAnimator = new TaskQueue(null);
	private TaskQueue headerLoadAnimator = new TaskQueue(null);

	public XBCommentListView(Context context) {
		super(context);
	}

	public XBCommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected LinearLayout createHeaderView(LayoutInflater inflater) {
		// The header callbacks dereference the three views found below, so they assume this method
		// has run.
		setHeaderEnabled(true);
		LinearLayout headerView = (LinearLayout) inflater.inflate(
				R.layout.comment_list_header, null);
		headerText = (TextView) headerView.findViewById(R.id.refresh_text);
		headerArrow = (JKImageView) headerView.findViewById(R.id.refresh_arrow);
		headerLoading = (JKImageView) headerView.findViewById(R.id.refresh_loading);
		return headerView;
	}

	@Override
	protected void onHeaderHide() {
		headerArrow.setRotation(0);
		headerArrow.setVisibility(View.VISIBLE);
		headerLoading.setVisibility(View.INVISIBLE);
		headerText.setText("下拉可以刷新");
		// Only this method pauses the header spinner that onRefreshing starts.
		headerLoadAnimator.pauseAll();
	}

	@Override
	protected void onHeaderPulled() {
		// Snaps the arrow to 0 with no animation, unlike onHeaderPulledBack, which turns it from
		// its current angle.
		headerArrow.setRotation(0);
		headerArrow.setVisibility(View.VISIBLE);
		headerLoading.setVisibility(View.INVISIBLE);
		headerText.setText("下拉可以刷新");
	}

	@SuppressLint("InflateParams")
	@Override
	protected LinearLayout createFooterView(LayoutInflater inflater) {
		// The footer callbacks dereference the three views found below.
		setFooterEnabled(true, 1);
		LinearLayout footerView = (LinearLayout) inflater.inflate(
				R.layout.comment_list_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.refresh_text);
		footerArrow = (JKImageView) footerView.findViewById(R.id.refresh_arrow);
		footerLoading = (JKImageView) footerView.findViewById(R.id.refresh_loading);
		return footerView;
	}

	@Override
	protected void onFooterReleased() {
		footerArrow.setVisibility(View.INVISIBLE);
		footerLoading.setVisibility(View.VISIBLE);
		footerText.setText("正在努力加载中...");
		StepRunner r = new StepRunner();
		// The spinner turns 0 to 360 with duration 1000. Its runner gets range (1, 1, 999), where
		// the arrow flips use (1, 1, 1).
		r.addStep(new RotateStep(footerLoading, 0, 360, 0.5f, 0.5f,
				1000));
		// A new runner is enqueued on every release. Only onFooterClosing pauses this queue.
		r.addRange(1, 1, 999);
		footerLoadAnimator.enqueue(r);
	}

	@Override
	protected void onFooterShow() {
		footerArrow.setVisibility(View.VISIBLE);
		footerLoading.setVisibility(View.INVISIBLE);
		footerText.setText("上拉加载更多");
	}

	@Override
	protected void onReleaseToRefresh() {
		headerArrow.setVisibility(View.VISIBLE);
		headerLoading.setVisibility(View.INVISIBLE);
		headerText.setText("松开即可刷新");
		StepRunner r = new StepRunner();
		// The start angle is read when the runner is built. For example, after onHeaderPulled it
		// is 0, giving a 0 to -180 turn with duration 250.
		r.addStep(new RotateStep(headerArrow, headerArrow.getRotation(),
				-180, 0.5f, 0.5f, 250));
		r.addRange(1, 1, 1);
		headerPullAnimator.enqueue(r);
	}

	@Override
	protected void onHeaderPulledBack() {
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
	protected void onFooterClosing() {
		footerArrow.setVisibility(View.VISIBLE);
		footerLoading.setVisibility(View.INVISIBLE);
		// Shows the load-complete text, where XBGoodListView returns to the pull-up prompt.
		footerText.setText("加载完成");
		footerLoadAnimator.pauseAll();
	}

	@Override
	protected void onRefreshing() {
		headerArrow.setVisibility(View.INVISIBLE);
		headerLoading.setVisibility(View.VISIBLE);
		headerText.setText("正在努力加载中...");
		// Stops any queued arrow flip before the arrow is hidden and the spinner starts.
		headerPullAnimator.pauseAll();
		StepRunner r = new StepRunner();
		r.addStep(new RotateStep(headerLoading, 0, 360, 0.5f, 0.5f,
				1000));
		r.addRange(1, 1, 999);
		headerLoadAnimator.enqueue(r);
	}

}
