package com.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tools.device.MusicLibrary;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone would: `mvn -q test -Dtest=StartApp` prints the screen and saves
 * target/screen.png. The tests start it through launch.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * Does the phone's part: songs with these titles in its music library, MusicService created and
	 * bound as Android would, then the launcher's intent opens the app.
	 */
	public static MainActivity launch(String... songs) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MusicLibrary.fill(app, songs);
		// The singleton outlives a test; it starts as in a new process.
		MediaManager.getInstance().getMediaPlayer().reset();
		MediaManager.getInstance().setCurrentEffectIndex(0);
		MusicService service = Robolectric.setupService(MusicService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, MusicService.class), service.onBind(null));
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		MainActivity main = (MainActivity) Robolectric.buildActivity(activity, launcher).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Taps the preset button; returns the popup it opened. */
	static PopupWindow openPresets(MainActivity main) {
		main.button.performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Picks the row at position in the preset popup; returns the popup. */
	static PopupWindow choosePreset(MainActivity main, int position) {
		PopupWindow popup = openPresets(main);
		((ListView) popup.getContentView().findViewById(R.id.menulist)).performItemClick(null, position, 0);
		return popup;
	}

	@Test
	public void start() throws Exception {
		MainActivity main = launch("Morning", "Noon", "Night");
		System.out.println("Preset button: " + main.button.getText());
		for (View band : main.seekbarlist)
			System.out.println("Band: " + ((TextView) band.findViewById(R.id.b15)).getText() + " "
					+ ((TextView) band.findViewById(R.id.hz)).getText());
		System.out.println("Songs: " + main.playList.files.size());
		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("Screenshot: target/screen.png");
	}
}
