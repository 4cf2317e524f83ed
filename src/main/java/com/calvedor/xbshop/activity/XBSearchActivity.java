/*
 * Runs the search entry screen: eight hot-word slots over three rows, plus a search history of at
 * most ten words kept in preferences. Hot words appear first from the cached response under
 * XBSHOP_SEARCH_HOT, if there is one, and are then requested fresh; the request callback gets this
 * activity. showSuggestions fills the slots and sets which rows show. historyWords feeds the
 * history adapter. onResume reloads it from XBSHOP_SEARCH_HISTORY, addHistory puts a word at the
 * front, and refreshHistory saves the list, notifies the adapter and hides an empty list.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKEditText;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.app.AppContext;
import com.DalbeTo.util.PreferenceStore;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.StringListAdapter;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.XBKeyValue;
import com.calvedor.xbshop.control.XBSearchHistoryListView;

import java.util.ArrayList;

public class XBSearchActivity extends XBBaseActivity {

	private JKImageView backButton;
	private LinearLayout firstHotRow;
	private LinearLayout secondHotRow;
	private LinearLayout thirdHotRow;
	JKImageView clearButton;
	JKEditText searchEdit;
	TextView searchButton;
	XBSearchHistoryListView historyListView;
	private StringListAdapter historyAdapter;

	/**
	 * Filled in InitView in tv_hot_1 to tv_hot_8 order; a slot's index here is the index its
	 * HotWordClickListener is given.
	 */
	ArrayList<TextView> hotViews = new ArrayList<TextView>();
	/**
	 * This is the object passed to StringListAdapter in InitView. It is only changed in place,
	 * through remove, add, clear and addAll, and notifyDataSetChanged follows in refreshHistory.
	 */
	ArrayList<String> historyWords = new ArrayList<String>();
	String keyword = "";
	boolean isFirst = true;

	final void exitWithAnim() {
		// overridePendingTransition takes effect when it is called right after finish.
		finish();
		overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
	}

	/**
	 * Parses the response into suggestions. An empty message means success; otherwise no view
	 * changes. Slots beyond the suggestion count keep their previous text. hotViews has eight
	 * slots, so suggestions beyond the eighth are not shown.
	 */
	final void showSuggestions(String response) {
		ArrayList<XBKeyValue> suggestions = new ArrayList<XBKeyValue>();
		String message = ResponseParser.parseKeywordList(response, suggestions);
		if (message.equals("")) {
			for (int t = 0; t < suggestions.size() && t < hotViews.size(); t++) {
				hotViews.get(t).setText(suggestions.get(t).key);
			}

			// Thresholds by suggestion count: under 6 hides thirdHotRow, under 3 hides secondHotRow, 0
			// hides firstHotRow. For example, 4 suggestions show secondHotRow but not thirdHotRow.
			if (suggestions.size() < 6) {
				thirdHotRow.setVisibility(View.GONE);
			} else {
				thirdHotRow.setVisibility(View.VISIBLE);
			}

			if (suggestions.size() < 3) {
				secondHotRow.setVisibility(View.GONE);
			} else {
				secondHotRow.setVisibility(View.VISIBLE);
			}

			if (suggestions.size() == 0) {
				firstHotRow.setVisibility(View.GONE);
			} else {
				firstHotRow.setVisibility(View.VISIBLE);
			}
		}
	}

	private void loadHotWords() {
		// Sends the hot-word request; the callback holds this activity.
		ApiRequests.searchHotRequest(new SearchHotRequestCallback(this));
	}

	final void addHistory(String value) {
		// Removes only the first equal entry, so the word moves to the front instead of appearing
		// twice, for example [a, b, c] with b added becomes [b, a, c].
		for (int t = 0; t < historyWords.size(); t++) {
			if (historyWords.get(t).equals(value)) {
				historyWords.remove(t);
				break;
			}
		}
		// Trims from the end to nine entries before the insert, so the list never exceeds ten.
		// With ten words and a new one, the last is dropped and the size stays ten; after a
		// duplicate is removed there are nine and nothing is trimmed.
		while (historyWords.size() >= 10) {
			historyWords.remove(historyWords.size() - 1);
		}
		historyWords.add(0, value);
		refreshHistory();
	}

	final void refreshHistory() {
		// Every change to the history is persisted here before the list view is told to redraw.
		PreferenceStore.saveList("XBSHOP_SEARCH_HISTORY", historyWords);
		historyAdapter.notifyDataSetChanged();
		if (historyWords.size() == 0) {
			historyListView.setVisibility(View.GONE);
		} else {
			historyListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void InitData(Bundle savedInstanceState) {
		// Shows the cached hot-word response, if any, before the network request is sent.
		if (!PreferenceStore.getString("XBSHOP_SEARCH_HOT").equals("")) {
			showSuggestions(PreferenceStore.getString("XBSHOP_SEARCH_HOT"));
		}
		loadHotWords();
	}

	@Override
	protected void InitListener() {
		backButton.setOnClickListener(new SearchBackClickListener(this));
		clearButton.setOnClickListener(new ClearSearchInputClickListener(this));
		// Each slot's listener gets its index t, 0 to 7.
		for (int t = 0; t < hotViews.size(); t++) {
			hotViews.get(t).setOnClickListener(new HotWordClickListener(this, t));
		}
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		historyListView.setRefreshListener(new SearchRefreshListener(this));
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
		historyListView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search);
		backButton = (JKImageView) findViewById(R.id.iv_back);
		firstHotRow = (LinearLayout) findViewById(R.id.layout_history);
		secondHotRow = (LinearLayout) findViewById(R.id.layout_hot);
		thirdHotRow = (LinearLayout) findViewById(R.id.layout_more);
		hotViews.add((TextView) findViewById(R.id.tv_hot_1));
		hotViews.add((TextView) findViewById(R.id.tv_hot_2));
		hotViews.add((TextView) findViewById(R.id.tv_hot_3));
		hotViews.add((TextView) findViewById(R.id.tv_hot_4));
		hotViews.add((TextView) findViewById(R.id.tv_hot_5));
		hotViews.add((TextView) findViewById(R.id.tv_hot_6));
		hotViews.add((TextView) findViewById(R.id.tv_hot_7));
		hotViews.add((TextView) findViewById(R.id.tv_hot_8));
		clearButton = (JKImageView) findViewById(R.id.iv_clear);
		searchEdit = (JKEditText) findViewById(R.id.et_search);
		searchButton = (TextView) findViewById(R.id.tv_search);
		historyListView = (XBSearchHistoryListView) findViewById(R.id.lv_history);
		// The adapter needs historyWords to exist, which the field initialiser guarantees.
		historyAdapter = new StringListAdapter(this, historyWords);
		historyListView.setAdapter(historyAdapter);
	}

	@Override
	public void onBackPressed() {
		exitWithAnim();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isFirst = true;
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume replaces the in-memory history with the stored list. refreshHistory then
		// writes it back and sets the list's visibility.
		historyWords.clear();
		historyWords.addAll(PreferenceStore.getList("XBSHOP_SEARCH_HISTORY"));
		refreshHistory();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Same focus pattern as the register screen: a new handler and an empty message with
			// what 0 after 1 ms.
			SearchFocusHandler handler = new SearchFocusHandler(this);
			handler.sendEmptyMessageDelayed(0, 1);
		}
	}

}
