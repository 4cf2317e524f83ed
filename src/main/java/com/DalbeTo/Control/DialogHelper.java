/*
 * Static helpers that build an AlertDialog, show it at once and return it, so the caller can
 * dismiss or keep it. They differ only in content and cancelability: the input and list dialogs
 * can be closed with back or an outside touch, while the alert and confirm dialogs stay until
 * their positive button is pressed.
 */
package com.DalbeTo.Control;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class DialogHelper {
	public static Dialog showInputDialog(Context context,
										 String message,
										 EditText editText,
										 String confirmButtonBody,
										 DialogInterface.OnClickListener listener) {
		// The EditText passed in becomes the dialog's whole content view, so the listener reads
		// the typed text from that same EditText.
		Dialog dialog = new AlertDialog.Builder(context)
				.setMessage(message)
				.setView(editText)
				.setCancelable(true)
				.setPositiveButton(confirmButtonBody, listener)
				.create();
		dialog.show();

		return dialog;
	}

	public static Dialog showAlertDialog(Context context,
										 String message,
										 String confirmButtonBody) {
		// The button's listener does nothing, and the dialog closes itself after the click, so
		// this is a plain acknowledge box.
		Dialog dialog = new AlertDialog.Builder(context)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(confirmButtonBody, new NoOpClickListener())
				.create();
		dialog.show();

		return dialog;
	}

	public static Dialog showConfirmDialog(Context context,
										   String message,
										   String confirmButtonBody,
										   DialogInterface.OnClickListener listener) {
		Dialog dialog = new AlertDialog.Builder(context)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(confirmButtonBody, listener)
				.create();
		dialog.show();

		return dialog;
	}

	public static Dialog showListDialog(Context context,
										String title,
										String[] items,
										DialogInterface.OnClickListener listener) {
		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setCancelable(true)
				.setItems(items, listener)
				.create();
		dialog.show();

		return dialog;
	}
}
