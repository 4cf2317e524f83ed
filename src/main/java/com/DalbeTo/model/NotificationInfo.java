/*
 * Holder pairing an Android Notification with the int id it was shown under.
 */
package com.DalbeTo.model;

import android.app.Notification;

/**
 * NotificationHelper创建的提醒及其编号
 */
public class NotificationInfo {

	/**
	 * Set by NotificationHelper.showNotification; update and cancelNotification use it.
	 */
	public int id;

	public Notification notification;
}
