/*
 * Checks NotificationHelper against Robolectric's shadow NotificationManager. A progress
 * notification is shown, updated in place under the same id from 0 to 40, and then cancelled. A
 * text notification is then posted, and its content PendingIntent must open the app's launch
 * activity.
 */
package com.DalbeTo.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;

import com.DalbeTo.app.AppContext;
import com.DalbeTo.model.NotificationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationHelperTest {

    @Test
    public void progressIsUpdatedAndCancelledAndTextOpensLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(0, app, "");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = android.R.drawable.stat_sys_download;
        NotificationHelper helper = NotificationHelper.getInstance();

        NotificationInfo progress = helper.buildProgressNotification(false, icon, icon, "正在下载...", "示例", 100, 0, false, false, false);
        int id = helper.showNotification(progress);
        NotificationInfo next = helper.buildProgressNotification(false, icon, icon, "正在下载...", "示例", 100, 40, false, false, false);
        // update is given the id returned by the first show, and the shadow must then hold
        // progress 40 under that same id.
        next.id = id;
        helper.update(next);
        Notification shown = shadowOf(manager).getNotification(id);
        assertEquals(40, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        helper.cancelNotification(next);
        // After cancelNotification the manager holds nothing under that id.
        assertNull(shadowOf(manager).getNotification(id));

        // The expected component is the launch activity the package manager reports for this
        // package; it is compared with the intent saved inside the PendingIntent.
        ComponentName launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent();
        NotificationInfo text = helper.buildTextNotification(true, icon, icon, "下载失败", "下载程序包失败", "请重试", false, false, true, true);
        int textId = helper.showNotification(text);
        Notification posted = shadowOf(manager).getNotification(textId);
        assertNotNull(posted.contentIntent);
        assertEquals(launcher, shadowOf(posted.contentIntent).getSavedIntent().getComponent());
    }
}
