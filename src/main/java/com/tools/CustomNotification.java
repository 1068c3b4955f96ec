/*
 * Builds a notification titled with the app name and showing the given mode as its text. Tapping
 * it opens MainActivity through an immutable pending intent, and it is posted under a fixed id.
 */
package com.tools;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The one notification that shows the equalizer's mode; a new call replaces it.
 */
public class CustomNotification {
	/**
	 * SettingActivity cancels the notification by this same id.
	 */
	static final int ID = 1;

	public static void showNotification(Context context, String mode) {
		PendingIntent open = PendingIntent.getActivity(context, 0,
				new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(mode).setContentIntent(open).build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(ID, notification);
	}
}
