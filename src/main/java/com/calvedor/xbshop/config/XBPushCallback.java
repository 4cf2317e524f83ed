/*
 * Routes a tapped notification back into the app by starting the loading activity, with the
 * notification's routing values as extras. The received and message callbacks have empty bodies.
 */
package com.calvedor.xbshop.config;

import android.content.Intent;

import com.DalbeTo.app.AppContext;
import com.DalbeTo.parser.JsonReader;
import com.android.Push.JPush.JPushCallback;

/**
 * The app's push callback. An opened notification starts the app through the loading screen, which
 * forwards the extras JPush, Activity and ID to the main screen; Activity and ID come from the
 * notification's extra JSON (keys "Activity" and "ID"), for example a line or an order to open.
 * Received notifications are shown by the push service itself.
 */
class XBPushCallback implements JPushCallback {

    @Override
    public void onNotificationReceived(String title, String content, String exJson)
    {
    }

    @Override
    public void onMessageReceived(String title, String content, String exJson)
    {
    }

    @Override
    public void onNotificationOpened(String title, String content, String exJson)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(exJson);
        Intent intent = new Intent();
        // The target activity is named by a string, so this class needs no compile-time reference
        // to the activity class.
        intent.setClassName(AppContext.context, "com.calvedor.xbshop.activity.XBLoadingActivity");
        // Android requires a new task when an activity is started from the application context
        // rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("JPush", true);
        intent.putExtra("Activity", reader.getString("Activity"));
        intent.putExtra("ID", reader.getString("ID"));
        // The activity is started on the shared application context, so AppContext.context must be
        // set before a notification can be opened.
        AppContext.context.startActivity(intent);
    }
}
