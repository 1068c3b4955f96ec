/*
 * Robolectric tests of the mode notification and the exit dialog on MainActivity as
 * StartApp.launch opens it. The notification helper asserts that at most one notification is held,
 * so each check also confirms that reposting under the fixed id replaces the old one rather than
 * adding another.
 */
package com.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Switch;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** The text of the one notification shown, or null. */
	private static String notification() {
		List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertTrue(shown.size() <= 1);
		// EXTRA_TEXT holds the text given to setContentText, which is the mode name.
		return shown.isEmpty() ? null : shown.get(0).extras.getString(Notification.EXTRA_TEXT);
	}

	@Test
	public void notificationFollowsThePreset() throws Exception {
		MainActivity main = StartApp.launch();
		// Before any preset is picked the mode reads Custom; preset index 3 is expected to read
		// Jazz.
		assertEquals("Custom", notification());
		StartApp.choosePreset(main, 3);
		assertEquals("Jazz", notification());
	}

	@Test
	public void settingsSwitchTurnsTheNotificationOffAndOn() throws Exception {
		MainActivity main = StartApp.launch();
		main.settingButton.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		Switch toggle = (Switch) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
		// The switch starts on, so the first click turns the notification off.
		assertTrue(toggle.isChecked());
		toggle.performClick();
		assertNull(notification());
		// While it is off, choosing a preset must post nothing; switching it back on shows the
		// preset picked meanwhile, Rock at index 2.
		StartApp.choosePreset(main, 2);
		assertNull(notification());
		toggle.performClick();
		assertEquals("Rock", notification());
	}

	private static AlertDialog pressBack(MainActivity main, int button) {
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit!!", shadowOf(dialog).getTitle().toString());
		assertEquals("Do you really want to exit?", shadowOf(dialog).getMessage().toString());
		assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// Idling the main looper after the click runs any work the dialog's listener posted before
		// the caller checks the outcome.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void backWithYesClosesTheApp() throws Exception {
		MainActivity main = StartApp.launch();
		pressBack(main, AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backWithNoKeepsTheAppOpen() throws Exception {
		MainActivity main = StartApp.launch();
		// No must dismiss the dialog and leave the activity running.
		assertFalse(pressBack(main, AlertDialog.BUTTON_NEGATIVE).isShowing());
		assertFalse(main.isFinishing());
	}
}
