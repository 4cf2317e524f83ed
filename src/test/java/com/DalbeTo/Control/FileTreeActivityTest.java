/*
 * Drives the file picker over real folders under the app's current path. It checks the order of
 * rows, folder navigation, back handling, and the path handed back when a file is picked. The
 * second test covers a picker restored before the app was set up, where back must simply close it.
 */
package com.DalbeTo.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.R;
import com.DalbeTo.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileTreeActivityTest {

	/**
	 * Names containing a dot become empty files and the rest become folders. Each assertion fails
	 * if the entry already exists.
	 */
	static void create(File dir, String... names) throws Exception {
		for (String name : names) {
			File file = new File(dir, name);
			if (name.contains("."))
				assertTrue(file.createNewFile());
			else
				assertTrue(file.mkdirs());
		}
	}

	/**
	 * Reads the rows exactly as the adapter holds them, in display order.
	 */
	static List<String> rows(JKFileTreeActivity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.file_list)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add((String) adapter.getItem(i));
		return rows;
	}

	@Test
	public void listsFoldersThenFilteredFilesByPinyinGoesBackUpAndGivesThePathBack() throws Exception {
		AppContext.init(0, RuntimeEnvironment.getApplication(), "none");
		AppContext.initialize();
		String root = JKFile.GetCurrentPath();
		File rootDir = new File(root);
		// notes.txt is there to be filtered out, and x.JPG checks that extensions match regardless
		// of case.
		create(rootDir, "Zoo", "北京", "abc", "x.JPG", "图.png", "a.png", "notes.txt");
		create(new File(rootDir, "北京"), "城.png", "sub");

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JKFileTreeActivity.class);
		intent.putExtra("Filter", "jpg|png");
		JKFileTreeActivity activity = Robolectric.buildActivity(JKFileTreeActivity.class, intent).setup().get();
		TextView path = (TextView) activity.findViewById(R.id.path_text);
		assertEquals(root, path.getText().toString());
		// Folders come before files, and each group sorts by pinyin with case ignored: abc, bei,
		// Zoo, then a, tu, x.
		assertEquals("[abc, 北京, Zoo, a.png, 图.png, x.JPG]", rows(activity).toString());

		ListView list = (ListView) activity.findViewById(R.id.file_list);
		// Row 1 is the 北京 folder, so the list switches to its contents.
		shadowOf(list).performItemClick(1);
		assertEquals("[sub, 城.png]", rows(activity).toString());
		// Back inside a subfolder goes up one level instead of closing the picker.
		activity.onBackPressed();
		assertEquals(root, path.getText().toString());
		assertEquals(6, rows(activity).size());
		assertFalse(activity.isFinishing());

		// Picking a file also queues QuitHandler's process exit; the looper is not run after it.
		shadowOf(list).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Inside 北京, row 1 is 城.png, the only picture there.
		shadowOf(list).performItemClick(1);
		// The chosen path is left in a static field for the caller to read once the picker
		// finishes.
		assertEquals(root + "/北京/城.png", JKBaseFileTreeActivity.getCurrentPath());
		assertTrue(activity.isFinishing());
		// The exit is still queued; running the looper at this point would execute it.
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void backWithNoFolderLoadedClosesThePicker() throws Exception {
		// restored into a new process before the launcher ran: no folder is loaded
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JKFileTreeActivity.class);
		intent.putExtra("Filter", "jpg|png");
		Field initialized = AppContext.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		// Clearing the private flag by reflection mimics a process that restarted before the
		// launcher ran.
		initialized.setBoolean(null, false);
		JKFileTreeActivity unverified = Robolectric.buildActivity(JKFileTreeActivity.class, intent).setup().get();
		unverified.onBackPressed(); // queues QuitHandler's process exit; the looper is not run after it
		assertTrue(unverified.isFinishing());
		// Restores the flag for the tests that run afterwards.
		AppContext.initialize();
	}
}
