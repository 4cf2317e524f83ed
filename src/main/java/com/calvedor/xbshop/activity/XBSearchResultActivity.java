/*
 * Shows paged search results for the keyword passed under Search in the launching intent.
 * loadGoods sends keyword, sortType, dateFilter, page and a page size of 10 to
 * ApiRequests.searchListRequest; the callback receives this activity and the mode. Results go into
 * goods, which ProductListAdapter displays, and the adapter recycles its images on destroy.
 * saveSearchHistory shares the XBSHOP_SEARCH_HISTORY list with the search screen and makes the
 * value the current keyword. fadeIn and fadeOut run 200 ms animations whose values go to separate
 * listeners.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKEditText;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.app.AppContext;
import com.DalbeTo.util.PreferenceStore;
import com.DalbeTo.util.ScreenUtil;
import com.nineoldandroids.animation.ValueAnimator;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.ProductListAdapter;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.bean.CollectBean;
import com.calvedor.xbshop.control.XBGoodListView;

import java.util.ArrayList;

public class XBSearchResultActivity extends XBBaseActivity {

	private JKImageView backButton;
	JKImageView clearButton;
	JKEditText searchEdit;
	TextView searchButton;
	XBGoodListView goodsListView;
	ProductListAdapter goodsAdapter;
	JKViewSwitcher viewSwitcher;
	private LinearLayout defaultSortLayout;
	LinearLayout salesSortLayout;
	LinearLayout dateSortLayout;
	private LinearLayout creditSortLayout;
	private LinearLayout newSortLayout;
	View dimView;

	ArrayList<CollectBean> goods = new ArrayList<CollectBean>();
	String keyword;
	private ArrayList<String> historyWords = new ArrayList<String>();
	/**
	 * Only loadGoods(0) resets this to 1; other modes send whatever value it holds.
	 */
	int page = 1; //分页
	/**
	 * sortType and dateFilter start at 0 and are sent unchanged with each request.
	 */
	int sortType = 0;
	int dateFilter = 0;
	/**
	 * Every request asks for 10 items per page.
	 */
	private final int pageSize = 10;

	final void closeWithKeyboard() {
		// Hides the keyboard from searchEdit before the activity finishes.
		ScreenUtil.hideKeyboard(searchEdit);
		finish();
	}

	final void loadGoods(int mode) {
		// 为0时从第一页重新加载
		if (mode == 0) {
			page = 1;
			// Mode 0 also switches viewSwitcher to child index 3 and scrolls the list to the top.
			viewSwitcher.showChild(3);
			goodsListView.setSelection(0);
		}
		// The mode is passed on to the callback as well.
		ApiRequests.searchListRequest(new SearchResultCallback(this, mode), keyword, sortType, dateFilter,
				page, pageSize);
	}

	final void saveSearchHistory(String value) {
		// Uses the same move-to-front, at-most-ten rule as XBSearchActivity.addHistory, but saves
		// straight to preferences because no adapter shows this list.
		for (int t = 0; t < historyWords.size(); t++) {
			if (historyWords.get(t).equals(value)) {
				historyWords.remove(t);
				break;
			}
		}
		while (historyWords.size() >= 10) {
			historyWords.remove(historyWords.size() - 1);
		}
		historyWords.add(0, value);
		PreferenceStore.saveList("XBSHOP_SEARCH_HISTORY", historyWords);
		// Set last, so the next loadGoods call searches for this value.
		keyword = value;
	}

	/**
	 * 展示动画
	 */
	final void fadeIn() {
		// Animates from 0 to 1 over 200 ms. ResultFadeInListener receives each value.
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
		animator.setDuration(200);
		animator.addUpdateListener(new ResultFadeInListener(this));
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.start();
	}

	/**
	 * 消失动画
	 */
	final void fadeOut() {
		// Animates from 1 to 0 over 200 ms. ResultFadeOutListener receives each value.
		ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
		animator.setDuration(200);
		animator.addUpdateListener(new ResultFadeOutListener(this));
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.start();
	}

	@Override
	protected void InitData(Bundle savedInstanceState) {
		// History is loaded once here and not reloaded on resume, so saveSearchHistory writes back
		// this copy.
		historyWords.addAll(PreferenceStore.getList("XBSHOP_SEARCH_HISTORY"));
		// Puts the launch keyword into the field before the first page is loaded.
		searchEdit.setValue(keyword);
		loadGoods(0);
	}

	@Override
	protected void InitListener() {
		backButton.setOnClickListener(new ResultBackClickListener(this));
		defaultSortLayout.setOnClickListener(new ReloadClickListener(this));
		clearButton
				.setOnClickListener(new ClearResultInputClickListener(this));
		goodsListView.setRefreshListener(new LoadMoreRefreshListener(this));
		searchEdit.setOnKeyListener(new SearchResultKeyListener(this));
		searchEdit.addTextChangedListener(new SearchResultTextWatcher(this));
		goodsListView
				.setOnItemClickListener(new SearchResultItemClickListener(this));
		searchButton
				.setOnClickListener(new SearchResultSearchClickListener(this));
		salesSortLayout
				.setOnClickListener(new ResultSortMenuClickListener(this));
		dateSortLayout.setOnClickListener(new SortMenuClickListener(this));
		creditSortLayout.setOnClickListener(new SortButtonClickListener(this));
		newSortLayout.setOnClickListener(new FilterButtonClickListener(this));
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search_result);
		backButton = (JKImageView) findViewById(R.id.iv_back);
		searchEdit = (JKEditText) findViewById(R.id.et_search);
		clearButton = (JKImageView) findViewById(R.id.iv_clear);
		goodsListView = (XBGoodListView) findViewById(R.id.lv_goods);
		viewSwitcher = (JKViewSwitcher) findViewById(R.id.switcher_goods);
		defaultSortLayout = (LinearLayout) findViewById(R.id.layout_sort_default);
		searchButton = (TextView) findViewById(R.id.tv_search);
		salesSortLayout = (LinearLayout) findViewById(R.id.layout_sort_sales);
		dateSortLayout = (LinearLayout) findViewById(R.id.layout_sort_price);
		creditSortLayout = (LinearLayout) findViewById(R.id.layout_sort_credit);
		newSortLayout = (LinearLayout) findViewById(R.id.layout_sort_new);
		dimView = findViewById(R.id.view_empty);
		goodsAdapter = new ProductListAdapter(this, goods);
		goodsListView.setAdapter(goodsAdapter);
	}

	@Override
	public void onBackPressed() {
		closeWithKeyboard();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so that InitData, if the base class runs it then, already has
		// the keyword.
		keyword = getIntent().getStringExtra("Search");
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// goodsAdapter is still null if InitView never ran, and the check prevents a
		// NullPointerException in that case.
		if (goodsAdapter != null) {
			goodsAdapter.recycleImages();
		}
	}

}
