/*
 * Robolectric tests of MainActivity's equalizer screen: band sliders and labels, the preset popup,
 * the on/off button, the volume dial and the dots, plus EqualizerManager's and RoundButton's
 * conversions. touch sends a single ACTION_DOWN, which is enough because VerticalSeekBar and
 * RoundButton act on any touch event.
 */
package com.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.support.RoundButton;
import com.support.VerticalSeekBar;
import com.tools.device.EqualizerEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EqualizerScreenTest {

	private static VerticalSeekBar slider(MainActivity main, int band) {
		return main.seekbarlist.get(band).findViewById(R.id.verticalSeekbar);
	}

	private static String label(MainActivity main, int band, int id) {
		return ((TextView) main.seekbarlist.get(band).findViewById(id)).getText().toString();
	}

	private static void touch(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void startShowsLabelledBandSlidersThePresetAndTheSongs() throws Exception {
		// Set on the shared equalizer before launch with no band4 preference saved, so the slider
		// can only have read the level back from the equalizer.
		MediaManager.getInstance().getEqualizerManager().setBandLevel((short) 4, 80);
		MainActivity main = StartApp.launch("One", "Two", "Three");
		assertEquals(5, main.seekbarlist.size());
		// Band 0 is below 1 kHz and labelled in Hz; band 3 is labelled in kHz with one decimal.
		assertEquals("60 Hz", label(main, 0, R.id.b15) + " " + label(main, 0, R.id.hz));
		assertEquals("3.6 kHz", label(main, 3, R.id.b15) + " " + label(main, 3, R.id.hz));
		assertEquals(80, slider(main, 4).getProgress());
		assertFalse(main.preference.contains("band4"));
		assertEquals("Custom", main.button.getText().toString());
		assertEquals("Three", main.playList.files.get(2).title);
	}

	@Test
	public void dragSetsTheBandAndSavesAllBandsAsCustom() throws Exception {
		MainActivity main = StartApp.launch();
		// A non-zero preset index is set first so the test can see the drag reset it to Custom,
		// index 0.
		main.mediaManager.setCurrentEffectIndex(2);
		VerticalSeekBar slider = slider(main, 1);
		// A touch a quarter of the way down gives max minus a quarter of max, 75 when max is 100,
		// which becomes 75 percent of the level range.
		touch(slider, 5, slider.getHeight() / 4f);
		assertEquals(75, main.eqManager.getBandLevelInPercentage((short) 1));
		for (int band = 0; band < 5; band++)
			assertEquals(slider(main, band).getProgress(), main.preference.getInt("band" + band, -1));
		assertEquals(0, main.mediaManager.getCurrentEffectIndex());
	}

	@Test
	public void presetPopupAppliesPresetsAndCustomAndCloses() throws Exception {
		MainActivity main = StartApp.launch();
		PopupWindow popup = StartApp.choosePreset(main, 2);
		ListView list = popup.getContentView().findViewById(R.id.menulist);
		assertEquals("Custom", list.getAdapter().getItem(0));
		assertEquals("Rock", list.getAdapter().getItem(2));
		assertFalse(popup.isShowing());
		// Rock's 500 mB of -1500..1500
		assertEquals(67, main.eqManager.getBandLevelInPercentage((short) 0));
		// (500 + 1500) * 100 / 3000 = 66.7, which rounds to 67 for both the equalizer and the
		// slider.
		assertEquals(67, slider(main, 0).getProgress());
		assertEquals("Rock", main.button.getText().toString());
		assertEquals("Rock", MainActivity.getModePreference(main));
		assertEquals(2, main.mediaManager.getCurrentEffectIndex());

		// band0 is overwritten with 20 first so that choosing Custom visibly reads the saved value
		// back.
		main.preference.edit().putInt("band0", 20).commit();
		StartApp.choosePreset(main, 0);
		assertEquals(20, slider(main, 0).getProgress());
		assertEquals(50, main.eqManager.getBandLevelInPercentage((short) 1));
		assertEquals("Custom", main.button.getText().toString());

		popup = StartApp.openPresets(main);
		assertTrue(popup.isShowing());
		// ACTION_OUTSIDE on the popup's root stands for a tap outside it, which must dismiss it;
		// clicking the preset button while the popup is open must close it too.
		popup.getContentView().getRootView().dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertFalse(popup.isShowing());
		popup = StartApp.openPresets(main);
		main.button.performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void onOffButtonSwitchesTheEqualizer() throws Exception {
		MainActivity main = StartApp.launch();
		main.eqManager.enable(false);
		main.onOffButton.performClick();
		assertTrue(main.eqManager.isEnable());
		assertEquals(R.drawable.btn_on, shadowOf(main.onOffButton.getBackground()).getCreatedFromResId());
		main.onOffButton.performClick();
		assertFalse(main.eqManager.isEnable());
		assertEquals(R.drawable.btn_off, shadowOf(main.onOffButton.getBackground()).getCreatedFromResId());
	}

	@Test
	public void percentagesSpanTheWholeLevelRange() {
		Equalizer equalizer = new Equalizer(0, 1);
		EqualizerManager manager = new EqualizerManager(equalizer);
		manager.setBandLevel((short) 2, 0);
		assertEquals(EqualizerEngine.MIN_LEVEL, equalizer.getBandLevel((short) 2));
		assertEquals(0, manager.getBandLevelInPercentage((short) 2));
		manager.setBandLevel((short) 2, 100);
		assertEquals(EqualizerEngine.MAX_LEVEL, equalizer.getBandLevel((short) 2));
		assertEquals(100, manager.getBandLevelInPercentage((short) 2));
	}

	@Test
	public void dialOpensAtTheMusicVolumeAndTurningSetsIt() throws Exception {
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
				.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
		MainActivity main = StartApp.launch();
		RoundButton dial = main.roundVolume;
		// 90 is volume 12 of 0..15 mapped onto the dial: -150 + 12 * 300 / 15 = 90.
		assertEquals(90, dial.getDegree());
		// The top centre points straight up, to 0 degrees, which is 50 percent; volume 7 is 50 of
		// 0..100 onto 0..15 with integer division.
		touch(dial, dial.getWidth() / 2f, 0);
		assertEquals(0, dial.getDegree());
		assertEquals(7, main.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Below and left of centre the angle passes -150, so it is clamped to MIN_DEGREE.
		touch(dial, dial.getWidth() * 0.3f, dial.getHeight());
		assertEquals(RoundButton.MIN_DEGREE, dial.getDegree());
		assertEquals(0, main.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void rangeConversionMapsBothWays() {
		// The target range is given as max, then min: 15 of 0..15 lands on 150, and 0 of -150..150
		// gives 0 + 150 * 100 / 300 = 50.
		assertEquals(RoundButton.MAX_DEGREE, RoundButton.rangeConversion(15, 0, 15,
				RoundButton.MAX_DEGREE, RoundButton.MIN_DEGREE));
		assertEquals(50, RoundButton.rangeConversion(0, RoundButton.MIN_DEGREE, RoundButton.MAX_DEGREE, 100, 0));
	}

	private static boolean shows(View view, int colour) {
		// Draws the view into a bitmap of its own size and looks for at least one pixel of exactly
		// the colour.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		for (int pixel : pixels)
			if (pixel == colour)
				return true;
		return false;
	}

	@Test
	public void dotsShowAndUpdateDotsRepaintsThem() throws Exception {
		MainActivity main = StartApp.launch();
		assertTrue(shows(main.dots, Color.LTGRAY));
		assertFalse(shows(main.dots, Color.RED));
		main.updateDots(Color.RED);
		assertTrue(shows(main.dots, Color.RED));
	}
}
