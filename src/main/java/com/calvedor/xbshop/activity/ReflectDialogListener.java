/*
 * Dialog button handler that reads the text typed into its EditText, lower-cases it with the
 * default locale, and passes it to CrashReporter.invoke together with the XBReflect class name.
 */
package com.calvedor.xbshop.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.DalbeTo.report.CrashReporter;

import java.util.Locale;

class ReflectDialogListener implements DialogInterface.OnClickListener {
	final XBBaseActivity activity;
	private final EditText input;
	
	ReflectDialogListener(XBBaseActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int index) {
		// The button index is ignored, so any button of the dialog triggers this call.
		CrashReporter.invoke("com.calvedor.xbshop.config.XBReflect", input.getText().toString().toLowerCase(Locale.getDefault()));
	}
}
