/*
 * Base screen for browsing folders and picking a file. It lists one directory at a time: sorted
 * folders first, then sorted files whose extension is in the "Filter" intent extra, and it hands
 * the node to the subclass through bindTree. Back climbs one level until the path has a single
 * slash, then quits. finishWithPath stores the chosen path in the static currentPath and quits.
 * onCreate must fill fileFilters before the first loadDirectory, which reads it.
 */
package com.DalbeTo.Control;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.DalbeTo.Algorithm.JKAnalysis;
import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Algorithm.QuitHandler;
import com.DalbeTo.Data.FileTreeNode;
import com.DalbeTo.app.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public abstract class JKBaseFileTreeActivity extends JKBaseActivity {
	/**
	 * Static, so the chosen path outlives the activity and stays readable through getCurrentPath;
	 * an exit by Back resets it to "".
	 */
	private static String currentPath = "";
	private FileTreeNode currentDir;
	private ArrayList<String> fileFilters;

	public static String getCurrentPath() {
		return currentPath;
	}

	protected abstract View createContentView(LayoutInflater inflater);

	protected abstract void bindTree(FileTreeNode tree);

	public void loadDirectory(String rootPath) {
		currentDir = new FileTreeNode();
		currentDir.path = rootPath;
		ArrayList<String> folders = JKFile.GetFolders(rootPath, false);
		// One comparator orders both groups, and folders are added before files, so every folder
		// precedes every file in children.
		PinYinComparator comparator = new PinYinComparator(this);
		Collections.sort(folders, comparator);

		currentDir.children.addAll(folders);
		ArrayList<String> files = JKFile.GetFiles(rootPath, false);
		for (int i = 0; i < files.size(); i++) {
			// 判断文件过滤列表,剔除不符合要求的文件
			String ext = JKFile.GetFileExtension(files.get(i)).toUpperCase(
					Locale.getDefault());
			// Both sides are upper-cased, so case never matters; with an empty filter list no file
			// survives.
			boolean match = false;
			for (int j = 0; j < fileFilters.size(); j++) {
				if (fileFilters.get(j).toUpperCase(Locale.getDefault())
						.equals(ext)) {
					match = true;
					break;
				}
			}
			if (!match) {
				files.remove(i);
				// Removing index i shifts the next file into slot i, so stepping back re-examines
				// that slot instead of skipping it.
				i--;
			}
		}
		Collections.sort(files, comparator);
		currentDir.children.addAll(files);
		bindTree(currentDir);
	}

	public void finishWithPath(String fullPath) {
		JKBaseFileTreeActivity.currentPath = fullPath;
		finish();
		// finish() only schedules the close; QuitHandler then ends the process once its message is
		// handled.
		new QuitHandler().sendEmptyMessage(0);
	}

	@Override
	public void onBackPressed() {
		// A single "/" means no parent, e.g. "/sdcard" exits while "/sdcard/Download" reloads
		// "/sdcard". With no directory loaded (failed verification) Back exits too.
		if (currentDir == null || currentDir.path.indexOf("/") == currentDir.path
				.lastIndexOf("/")) {
			// 没有上级目录,直接退出
			currentPath = "";
			super.onBackPressed();
			new QuitHandler().sendEmptyMessage(0);
		} else {
			// The parent is everything before the last slash, for example "/sdcard/Download" gives
			// "/sdcard".
			loadDirectory(currentDir.path.substring(0,
					currentDir.path.lastIndexOf("/")));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置内容视图
		View view = createContentView((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		setContentView(view);
		// The content view is set before verification, so a failed check leaves the screen shown
		// with no tree bound and fileFilters still null.
		if (!AppContext.verify(this)) {
			return;
		}
		// 设置文件过滤条件
		String filter = getIntent().getStringExtra("Filter");
		fileFilters = JKAnalysis.Split(filter, "|");
		// Each piece is trimmed so spaces around the separator do not break the extension
		// comparison in loadDirectory.
		for (int i = 0; i < fileFilters.size(); i++) {
			fileFilters.set(i, fileFilters.get(i).trim());
		}

		// 加载当前目录
		loadDirectory(JKFile.GetCurrentPath());
	}
}
