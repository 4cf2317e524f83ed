/*
 * Keeps the result screen's clear button in step with the search box. afterTextChanged hides the
 * button when the text is empty and shows it otherwise. The other two callbacks do nothing.
 */
package com.calvedor.xbshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

//输入内容变化监听内部类: 有内容时显示清除按钮, 没有时隐藏
class SearchResultTextWatcher implements TextWatcher {
	
	final XBSearchResultActivity activity;
	
	SearchResultTextWatcher(XBSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// GONE rather than INVISIBLE, so the hidden button takes no layout space.
		activity.clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
	}

}
