/*
 * Per-row view cache for CommentAdapter, created empty and filled only when getView inflates a new
 * row.
 */
package com.calvedor.xbshop.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKExpandableTextView;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKTextView;

import java.util.ArrayList;

/**
 * Views of one detail row, cached as the row's tag. The lists keep the order CommentAdapter adds
 * them in, so index i means star i or tag i.
 */
class CommentViewHolder {
	JKTextView nicknameView;
	TextView dateView;
	JKExpandableTextView contentView;
	ArrayList<JKImageView> topImages;
	ArrayList<JKImageView> bottomImages;
	LinearLayout tagsLayout;
	final CommentAdapter adapter;
	/**
	 * Both lists start empty. CommentAdapter adds exactly five views to each on inflate, and a
	 * recycled row reuses this filled holder from its tag.
	 */
	CommentViewHolder(CommentAdapter commentAdapter) {
		adapter = commentAdapter;
		topImages = new ArrayList<JKImageView>();
		bottomImages = new ArrayList<JKImageView>();
	}
}
