/*
 * Runs AppRun.start() and prints the message and positive button text of the latest alert dialog,
 * which is what the launcher leaves on screen. It asserts nothing, so it reports the dialog rather
 * than checking it.
 */
package com.calvedor.xbshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric against the stand-in server (XBApplication from the manifest, then the
 * launcher XBLoadingActivity) and prints what the launcher shows: `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppRun.start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("XBLoadingActivity shows: " + shadowOf(dialog).getMessage()
            + " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");
    }
}
