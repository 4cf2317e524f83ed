package com.calvedor.xbshop.config;

import com.android.Push.JPush.JPushManager;

/**
 * Starts the push service and sets the app's push callback.
 */
public class PushInit {

    public static void init()
    {
        JPushManager.getInstance().setListener(new XBPushCallback());
        JPushManager.getInstance().init();
    }
}
