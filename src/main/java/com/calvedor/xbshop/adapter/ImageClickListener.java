package com.calvedor.xbshop.adapter;

import android.content.Intent;
import android.view.View;

import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.activity.XBImageActivity;

/**
 * Opens XBImageActivity for one tag thumbnail. The "ImagePath" extra is the entry at imageIndex of
 * that row's pictures. Position and index are fixed when the listener is built.
 */
class ImageClickListener implements View.OnClickListener {
	private final int position;
	private final int imageIndex;
	final CommentAdapter adapter;

	ImageClickListener(CommentAdapter commentAdapter, int position, int index) {
		adapter = commentAdapter;
		this.position = position;
		imageIndex = index;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(ScreenUtil.getCurrentActivity(),
				XBImageActivity.class);
		intent.putExtra("ImagePath",
				adapter.items.get(position).pictures.get(imageIndex));
		ScreenUtil.getCurrentActivity().StartActivity(intent);
	}

}
