/*
 * Shows a directory browser. createContentView builds a path label and a list backed by
 * FileTreeAdapter, and bindTree fills both from a FileTreeNode. A tapped row's full path is the
 * label text plus "/" plus the row item; a directory goes to loadDirectory, anything else to
 * finishWithPath.
 */
package com.DalbeTo.Control;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.DalbeTo.Data.FileTreeNode;
import com.DalbeTo.R;

import java.io.File;
import java.util.ArrayList;

public class JKFileTreeActivity extends JKBaseFileTreeActivity {
	private TextView pathView;
	private FileTreeAdapter adapter;

	@Override
	protected void InitData(Bundle savedInstanceState) {
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
	}

	@Override
	protected void InitListener() {
	}

	@SuppressLint("InflateParams")
	@Override
	protected View createContentView(LayoutInflater inflater) {
		LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.file_tree, null);
		pathView = (TextView) contentView.findViewById(R.id.path_text);
		ListView listView = (ListView) contentView.findViewById(R.id.file_list);
		adapter = new FileTreeAdapter(this, new ArrayList<>());
		listView.setAdapter(adapter);
		// A folder row opens that folder; a file row finishes with its full path.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The label doubles as the current directory, so bindTree must have set it before
				// a click; label /sdcard and item Music give /sdcard/Music.
				String fullPath = pathView.getText() + "/" + adapter.getItem(position);
				if (new File(fullPath).isDirectory())
					loadDirectory(fullPath);
				else
					finishWithPath(fullPath);
			}
		});
		return contentView;
	}

	@Override
	protected void bindTree(FileTreeNode tree) {
		// Label and list are set together so the label stays the parent of every listed item,
		// which the click handler relies on.
		pathView.setText(tree.path);
		adapter.setItems(tree.children);
	}
}
