/*
 * Dialog button listener whose onClick is empty, for buttons that only close the dialog.
 */
package com.DalbeTo.Control;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
	}
}
