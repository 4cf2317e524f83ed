/*
 * A headerless list view with a pull-up load-more footer inflated from list_footer. onFooterShow
 * shows the arrow and the pull-up prompt. onFooterReleased swaps in a spinning loading icon run on
 * footerAnimator. onFooterClosing pauses that queue and puts the pull-up prompt back. The header
 * hooks are empty, since createHeaderView disables the header and returns no view.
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

public class XBGoodListView extends JKBaseListView {
	private JKImageView footerArrow;
	private JKImageView footerLoading;
	private TextView footerText;
	/**
	 * onFooterReleased enqueues spinner runners here, and onFooterClosing pauses them all.
	 */
	private TaskQueue footerAnimator = new TaskQueue(null);

	public XBGoodListView(Context context) {
		super(context);
	}

	public XBGoodListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected LinearLayout createHeaderView(LayoutInflater inflater) {
		setHeaderEnabled(false);
		return null;
	}

	@Override
	protected void onHeaderPulled() {
	}

	@SuppressLint("InflateParams")
	@Override
	protected LinearLayout createFooterView(LayoutInflater inflater) {
		// The footer callbacks dereference the three views looked up below, so they assume this
		// method has run.
		setFooterEnabled(true, 1);
		LinearLayout footerView = (LinearLayout) inflater.inflate(
				R.layout.list_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.refresh_text);
		footerArrow = (JKImageView) footerView.findViewById(R.id.refresh_arrow);
		footerLoading = (JKImageView) footerView.findViewById(R.id.refresh_loading);
		return footerView;
	}

	@Override
	protected void onHeaderPulledBack() {

	}

	@Override
	protected void onHeaderHide() {

	}

	@Override
	protected void onFooterReleased() {
		footerArrow.setVisibility(View.INVISIBLE);
		footerLoading.setVisibility(View.VISIBLE);
		footerText.setText("正在努力加载中...");
		StepRunner r = new StepRunner();
		r.addStep(new RotateStep(footerLoading, 0, 360, 0.5f, 0.5f,
				1000));
		r.addRange(1, 1, 999);
		footerAnimator.enqueue(r);
	}

	@Override
	protected void onFooterShow() {
		footerArrow.setVisibility(View.VISIBLE);
		footerLoading.setVisibility(View.INVISIBLE);
		footerText.setText("上拉加载更多");
	}

	@Override
	protected void onReleaseToRefresh() {

	}

	@Override
	protected void onFooterClosing() {
		footerArrow.setVisibility(View.VISIBLE);
		footerLoading.setVisibility(View.INVISIBLE);
		// Restores the pull-up prompt rather than the load-complete text that XBOrderListView
		// shows.
		footerText.setText("上拉加载更多");
		footerAnimator.pauseAll();
	}

	@Override
	protected void onRefreshing() {

	}

}
