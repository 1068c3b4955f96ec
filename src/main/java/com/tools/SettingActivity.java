/*
 * Shows one switch as the whole screen, starting from MainActivity.isNotification. Switching it on
 * saves the preference and posts the notification with the saved mode at once. Switching it off
 * saves the preference and cancels the notification by CustomNotification.ID.
 */
package com.tools;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * Switches the mode notification on and off (preference "notification").
 */
public class SettingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Switch notification = new Switch(this);
		notification.setText(R.string.notification);
		notification.setChecked(MainActivity.isNotification(this));
		notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button, boolean on) {
				// commit writes the preference synchronously, so it is stored before the
				// notification is changed below.
				PreferenceManager.getDefaultSharedPreferences(SettingActivity.this).edit()
						.putBoolean("notification", on).commit();
				if (on)
					CustomNotification.showNotification(SettingActivity.this,
							MainActivity.getModePreference(SettingActivity.this));
				else
					((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
							.cancel(CustomNotification.ID);
			}
		});
		setContentView(notification);
	}
}
