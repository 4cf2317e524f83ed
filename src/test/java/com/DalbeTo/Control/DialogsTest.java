/*
 * Runs the dialog and toast helpers and the base message dialog under Robolectric. It clicks
 * buttons and reads shadows to check which listener calls happen, whether a dialog can be
 * cancelled, and whether it gets dismissed. The first test sends one shared click listener through
 * several dialogs in turn and compares all recorded values at the end. The second uses a small
 * subclass to show that a button dismisses its dialog before the listener runs.
 */
package com.DalbeTo.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.DalbeTo.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsTest {

	@Test
	public void helperDialogsToastAndProgressDialog() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> clicks = new ArrayList<String>();
		// Records the which argument. A list item gives its index; a positive button gives
		// BUTTON_POSITIVE, which is -1.
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				clicks.add(String.valueOf(which));
			}
		};

		DialogHelper.showListDialog(activity, "选择", new String[] { "相册", "拍照" }, listener);
		// Clicking item 1, the second choice, records 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		AlertDialog confirm = (AlertDialog) DialogHelper.showConfirmDialog(activity, "确定删除?", "确定", listener);
		// The confirm dialog cannot be cancelled with back or an outside tap, so only its buttons
		// close it.
		assertFalse(shadowOf(confirm).isCancelable());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		AlertDialog alert = (AlertDialog) DialogHelper.showAlertDialog(activity, "网络异常", "知道了");
		// The alert gets no listener from the test, so this click records nothing. Idling the
		// looper lets the dismissal run before isShowing is checked.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());

		EditText input = new EditText(activity);
		AlertDialog inputDialog = (AlertDialog) DialogHelper.showInputDialog(activity, "输入", input, "好", listener);
		// The given EditText is itself the dialog's view, so the caller reads the typed text from
		// its own object.
		assertSame(input, shadowOf(inputDialog).getView());
		inputDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// One entry per recorded click: list item 1, then the confirm's positive button, then the
		// input dialog's positive button.
		assertEquals("[1, -1, -1]", clicks.toString());

		// The toast helper relies on the application context being set up first.
		AppContext.init(0, RuntimeEnvironment.getApplication(), "none");
		ToastHelper.showToast("first", 0);
		Toast first = ShadowToast.getLatestToast();
		ToastHelper.showToast("second", 1);
		// The helper reuses a single Toast, so the second call updates the text of the same object
		// instead of creating a new one.
		assertSame(first, ShadowToast.getLatestToast());
		assertEquals("second", ShadowToast.getTextOfLatestToast());
		// The duration code 1 from the second call became LENGTH_LONG on that shared toast.
		assertEquals(Toast.LENGTH_LONG, first.getDuration());

		MessageProgressDialog progress = new MessageProgressDialog(activity);
		progress.setProgressMessage("正在提交");
		progress.show();
		assertFalse(shadowOf(progress).isCancelable());
		assertEquals("正在提交", shadowOf(progress).getMessage().toString());
	}

	/**
	 * A minimal concrete dialog. The assertions below show the base constructor putting the given
	 * texts into the views these getters return.
	 */
	static class TwoButtonDialog extends BaseMessageDialog {
		/**
		 * These fields have no initializers on purpose: they are assigned in createContentView
		 * while the super constructor runs, and an initializer here would run afterwards and reset
		 * them to null.
		 */
		TextView title, message;
		Button right, left;

		TwoButtonDialog(Activity activity, View.OnClickListener onRight, View.OnClickListener onLeft) {
			super(activity, "提示", "确定取消订单?", "确定", onRight, "取消", onLeft);
		}

		public View createContentView(LayoutInflater inflater) {
			LinearLayout layout = new LinearLayout(getContext());
			layout.addView(title = new TextView(getContext()));
			layout.addView(message = new TextView(getContext()));
			layout.addView(right = new Button(getContext()));
			layout.addView(left = new Button(getContext()));
			return layout;
		}

		public TextView getTitleView() {
			return title;
		}

		public TextView getMessageView() {
			return message;
		}

		public Button getPositiveButton() {
			return right;
		}

		public Button getNegativeButton() {
			return left;
		}
	}

	@Test
	public void messageDialogButtonsDismissThenCallTheirListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Boolean> showingAtClick = new ArrayList<Boolean>();
		// A one-element array lets the anonymous listener reach the dialog, which does not exist
		// yet when the listener is created.
		final Dialog[] holder = new Dialog[1];
		TwoButtonDialog dialog = new TwoButtonDialog(activity, new View.OnClickListener() {
			public void onClick(View v) {
				showingAtClick.add(holder[0].isShowing());
			}
		}, null);
		holder[0] = dialog;
		assertEquals("提示", dialog.title.getText().toString());
		assertEquals("确定取消订单?", dialog.message.getText().toString());
		assertEquals("取消", dialog.left.getText().toString());

		dialog.show();
		dialog.right.performClick();
		// The listener saw the dialog already closed, so dismissal happens before the callback.
		assertEquals("[false]", showingAtClick.toString());
		dialog.show();
		// The left button has a null listener but still dismisses the dialog.
		dialog.left.performClick();
		assertFalse(dialog.isShowing());
		assertTrue(shadowOf(dialog).hasBeenDismissed());
	}
}
