/*
 * Builds and posts status-bar notifications through one shared NotificationManager. Callers get
 * the object from getInstance, build a NotificationInfo with buildTextNotification or
 * buildProgressNotification, then pass it to showNotification, which stamps it with the next id
 * and posts it. update and cancelNotification later act on that stored id. Ids rise by one per
 * posted notification, and only the latest 50 ids stay on screen because older ones are cancelled
 * as new ones arrive. Both build methods use the framework builder from Jelly Bean upward and the
 * support-library builder below it, with the same settings in each.
 */
package com.DalbeTo.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.DalbeTo.Algorithm.ImageUtils;
import com.DalbeTo.util.ScreenUtil;
import com.DalbeTo.model.NotificationInfo;
import com.DalbeTo.app.AppContext;

/**
 * 信息栏提醒管理类
 *
 */
public class NotificationHelper {

    private static NotificationHelper instance = null;
    /**
     * Set only inside getInstance, so every instance method that posts or cancels needs
     * getInstance to have run at least once.
     */
    private static NotificationManager notificationManager;
    /**
     * Next id to hand out. It starts at 1, grows by one with every showNotification call, and is
     * never reused.
     */
    private int notificationId = 1;
    /**
     * How many of the most recent ids stay posted; showNotification cancels the id this many below
     * the one it just posted.
     */
    private int retainCount = 50;

    /**
     * 获取信息栏提醒管理的唯一实例
     *
     * @return 唯一实例
     */
    public static NotificationHelper getInstance() {
        // The first call creates the object and looks up the system notification service from the
        // application context; later calls return that same object.
        if (instance == null) {
            instance = new NotificationHelper();
            notificationManager = (NotificationManager) AppContext.context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return instance;
    }

    /**
     * 显示提醒
     *
     * @param notification 要显示的提醒
     * @return 分配给提醒的编号
     */
    public int showNotification(NotificationInfo notification) {
        // The id is written into the info before posting so that update and cancelNotification can
        // later address this same notification.
        notification.id = notificationId;
        notificationManager.notify(notificationId, notification.notification);
        // 只保留最近的 retainCount 条提醒
        if (notificationId - retainCount > 0) {
            // With retainCount 50, posting id 51 cancels id 1 and posting id 52 cancels id 2. Ids
            // 1 to 50 cancel nothing because the difference is not above zero.
            notificationManager.cancel(notificationId - retainCount);
        }
        // Advanced only after posting, so the returned id is the one just used and the next call
        // gets a fresh id.
        notificationId++;
        return notification.id;
    }


    /**
     * 创建一个进度的提醒
     *
     * @param launchOnTap   点击时是否打开应用
     * @param smallIconId   小图标
     * @param largeIconId   大图标
     * @param ticker        提醒一闪而过的提醒
     * @param message       提醒消息
     * @param maxProgress   提醒进度的最大值
     * @param progress      提醒进度
     * @param needSound     是否需要声音
     * @param needVibration 是否需要震动
     * @param needLight     是否需要闪灯
     * @return 创建的提醒
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public NotificationInfo buildProgressNotification(boolean launchOnTap, int smallIconId, int largeIconId, String ticker, String message, int maxProgress, int progress, boolean needSound, boolean needVibration, boolean needLight) {
        NotificationInfo notification = new NotificationInfo();
        int sdk = Build.VERSION.SDK_INT;
        // Notification.Builder.build() exists from API 16. Devices at or above that level use the
        // framework builder, and older ones fall back to NotificationCompat.Builder with the same
        // settings.
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            // Each requested effect adds its flag. With sound and light requested, defaults
            // becomes DEFAULT_SOUND | DEFAULT_LIGHTS with vibration left off; with nothing
            // requested it stays 0.
            int defaults = 0;
            if (needSound) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            if (needVibration) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (needLight) {
                defaults |= Notification.DEFAULT_LIGHTS;
            }
            // The message becomes the title and the bar is determinate. Auto-cancel is off, so a
            // tap leaves the progress notification in place until it is cancelled or replaced.
            Notification.Builder notificationBuilder = new Notification.Builder(AppContext.context)
                    .setTicker(ticker)
                    .setSmallIcon(smallIconId)
                    .setLargeIcon(ImageUtils.getBitmap(largeIconId))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setContentTitle(message)
                    .setProgress(maxProgress, progress, false)
                    .setDefaults(defaults);
            if (launchOnTap) {
                // The launch intent can be null when the package has no launcher activity. In that
                // case no content intent is set and tapping the notification opens nothing.
                Intent notificationIntent = AppContext.context.getPackageManager().getLaunchIntentForPackage(ScreenUtil.getPackageName());
                if (notificationIntent != null) {
                    // NEW_TASK is needed because the activity starts from outside an activity
                    // context. CLEAR_TOP brings an existing instance forward by clearing the
                    // activities above it.
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 0 with flags 0 returns any earlier PendingIntent built from an
                    // equal launch intent, so these notifications share one pending intent.
                    PendingIntent contentIntent = PendingIntent.getActivity(AppContext.context, 0,
                            notificationIntent, 0);
                    notificationBuilder.setContentIntent(contentIntent);
                }
            }
            notification.notification = notificationBuilder.build();
        } else {
            int defaults = 0;
            if (needSound) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            if (needVibration) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (needLight) {
                defaults |= Notification.DEFAULT_LIGHTS;
            }
            // Support-library branch for devices below API 16. Its settings mirror the framework
            // branch, so both paths produce the same notification.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(AppContext.context)
                    .setTicker(ticker)
                    .setSmallIcon(smallIconId)
                    .setLargeIcon(ImageUtils.getBitmap(largeIconId))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setContentTitle(message)
                    .setProgress(maxProgress, progress, false)
                    .setDefaults(defaults);
            if (launchOnTap) {
                Intent notificationIntent = AppContext.context.getPackageManager().getLaunchIntentForPackage(ScreenUtil.getPackageName());
                if (notificationIntent != null) {
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent contentIntent = PendingIntent.getActivity(AppContext.context, 0,
                            notificationIntent, 0);
                    notificationBuilder.setContentIntent(contentIntent);
                }
            }
            notification.notification = notificationBuilder.build();
        }
        return notification;
    }

    /**
     * 创建一个带文字的提醒
     *
     * @param launchOnTap   点击时是否打开应用
     * @param smallIconId   小图标
     * @param largeIconId   大图标
     * @param ticker        提醒一闪而过的提醒
     * @param title         提醒标题
     * @param message       提醒消息
     * @param needSound     是否需要声音
     * @param needVibration 是否需要震动
     * @param needLight     是否需要闪灯
     * @param autoCancel    是否在点击时自动取消
     * @return 创建的提醒
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public NotificationInfo buildTextNotification(boolean launchOnTap, int smallIconId, int largeIconId, String ticker, String title, String message, boolean needSound, boolean needVibration, boolean needLight, boolean autoCancel) {
        NotificationInfo notification = new NotificationInfo();
        int sdk = Build.VERSION.SDK_INT;
        // Uses the same version split as the progress builder. Here title and message are
        // separate, and a tap removes the notification only when autoCancel is true.
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            int defaults = 0;
            if (needSound) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            if (needVibration) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (needLight) {
                defaults |= Notification.DEFAULT_LIGHTS;
            }
            Notification.Builder notificationBuilder = new Notification.Builder(AppContext.context)
                    .setTicker(ticker)
                    .setSmallIcon(smallIconId)
                    .setLargeIcon(ImageUtils.getBitmap(largeIconId))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(autoCancel)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setDefaults(defaults);
            if (launchOnTap) {
                Intent notificationIntent = AppContext.context.getPackageManager().getLaunchIntentForPackage(ScreenUtil.getPackageName());
                if (notificationIntent != null) {
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent contentIntent = PendingIntent.getActivity(AppContext.context, 0,
                            notificationIntent, 0);
                    notificationBuilder.setContentIntent(contentIntent);
                }
            }
            notification.notification = notificationBuilder.build();
        } else {
            int defaults = 0;
            if (needSound) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            if (needVibration) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (needLight) {
                defaults |= Notification.DEFAULT_LIGHTS;
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(AppContext.context)
                    .setTicker(ticker)
                    .setSmallIcon(smallIconId)
                    .setLargeIcon(ImageUtils.getBitmap(largeIconId))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(autoCancel)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setDefaults(defaults);
            if (launchOnTap) {
                Intent notificationIntent = AppContext.context.getPackageManager().getLaunchIntentForPackage(ScreenUtil.getPackageName());
                if (notificationIntent != null) {
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent contentIntent = PendingIntent.getActivity(AppContext.context, 0,
                            notificationIntent, 0);
                    notificationBuilder.setContentIntent(contentIntent);
                }
            }
            notification.notification = notificationBuilder.build();
        }
        return notification;
    }

    /**
     * 更新一条提醒
     *
     * @param notification 要更新的提醒
     */
    public void update(NotificationInfo notification) {
        // Posting again under an existing id replaces what is shown, so the info must have passed
        // through showNotification first to carry its id. An id already cut by the 50-entry window
        // is posted again as a new notification.
        notificationManager.notify(notification.id, notification.notification);
    }

    /**
     * 取消一条提醒
     *
     * @param notification 要取消的提醒
     */
    public void cancelNotification(NotificationInfo notification) {
        // Only the system entry is removed. notificationId is left alone, so cancelled ids are not
        // reused and the retain window keeps counting from the latest id.
        notificationManager.cancel(notification.id);
    }


}
