/*
 * Robolectric tests of playback through MainActivity and MusicService: play, pause, seek, skipping
 * with wrap-round, moving on when a song ends, audio focus, picking from SongsList and the empty
 * list. idle advances the main looper's clock by the given time so that scheduled work runs.
 */
package com.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tools.device.MusicLibrary;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void playerPlaysThroughThePlayList() throws Exception {
		MainActivity main = StartApp.launch("One", "Two", "Three");
		MediaPlayer player = main.mediaManager.getMediaPlayer();
		main.playButton.performClick();
		assertTrue(player.isPlaying());
		assertEquals("One", main.playList.getCurrent().title);
		idle(2050);
		assertEquals("0:02", main.goneTime.getText().toString());
		// 3:05 is the song's length in formatDuration form, and the seek bar's max equals that
		// length in ms.
		assertEquals("3:05", main.totalTime.getText().toString());
		assertEquals(MusicLibrary.DURATION, main.playerSeekbar.getMax());
		assertEquals(2000, main.playerSeekbar.getProgress(), 100);

		// Calling the listener directly with fromUser true must seek to 90000 ms, and pausing then
		// resuming must keep that position.
		shadowOf(main.playerSeekbar).getOnSeekBarChangeListener()
				.onProgressChanged(main.playerSeekbar, 90000, true);
		idle(0);
		assertEquals(90000, player.getCurrentPosition());
		main.playButton.performClick();
		assertFalse(player.isPlaying());
		main.playButton.performClick();
		assertTrue(player.isPlaying());
		assertEquals(90000, player.getCurrentPosition());

		main.nextButton.performClick();
		assertEquals("Two", main.playList.getCurrent().title);
		// Two steps back from Two wrap past One to Three, the last song.
		main.previousButton.performClick();
		main.previousButton.performClick();
		assertEquals("Three", main.playList.getCurrent().title);
		// Idling a whole song length lets Three finish, and the completion listener wraps round to
		// One and keeps playing.
		idle(MusicLibrary.DURATION);
		assertEquals("One", main.playList.getCurrent().title);
		assertTrue(player.isPlaying());
		// Stopped, the screen no longer refreshes.
		main.onStop();
		// The background is cleared as a marker; it staying null shows that no refresh ran after
		// onStop.
		main.playButton.setBackground(null);
		idle(200);
		assertNull(main.playButton.getBackground());
	}

	@Test
	public void serviceYieldsToOtherAppsAudio() throws Exception {
		MainActivity main = StartApp.launch("One");
		main.playButton.performClick();
		// The listener that MusicService passed with its focus request is called here as if
		// another app had taken focus.
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(main.mAudioManager)
				.getLastAudioFocusRequest().listener;
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		assertTrue(main.mediaManager.getMediaPlayer().isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertFalse(main.mediaManager.getMediaPlayer().isPlaying());
	}

	@Test
	public void songListPlaysThePickedSong() throws Exception {
		MainActivity main = StartApp.launch("One", "Two", "Three");
		main.playlistButton.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SongsList.class.getName(), intent.getComponent().getClassName());
		SongsList list = Robolectric.buildActivity(SongsList.class, intent).setup().get();
		// Idling lets the service connect before the tap; until then mService is null and a tap is
		// ignored.
		shadowOf(Looper.getMainLooper()).idle();
		ListView songs = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, songs.getCount());
		assertEquals("Three - Artist 3", songs.getItemAtPosition(2).toString());
		songs.performItemClick(null, 2, 0);
		assertEquals("Three", main.playList.getCurrent().title);
		assertTrue(main.mediaManager.getMediaPlayer().isPlaying());
		assertTrue(list.isFinishing());
	}

	@Test
	public void withNoSongsThePlayerButtonsChangeNothing() throws Exception {
		MainActivity main = StartApp.launch();
		// The service must be bound so the clicks are not skipped; an empty list must leave no
		// current song.
		assertNotNull(main.mService);
		main.playButton.performClick();
		main.nextButton.performClick();
		main.previousButton.performClick();
		idle(500);
		assertNull(main.playList.getCurrent());
		assertFalse(main.mediaManager.getMediaPlayer().isPlaying());
	}

	@Test
	public void formatDurationGivesMinutesAndSeconds() {
		assertEquals("3:05", AudioFile.formatDuration(185000));
		// Minutes are not folded into hours: 3660000 ms is 3660 s, which is 61:00.
		assertEquals("61:00", AudioFile.formatDuration(3660000));
	}
}
