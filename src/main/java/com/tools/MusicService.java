/*
 * A bound service that drives MediaManager's shared MediaPlayer through the songs of
 * PlayList.instance. Clients reach it through LocalBinder. The paused flag tells a resume after
 * pause apart from a fresh start. Audio focus changes duck, restore or pause the player.
 */
package com.tools;

import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;

/**
 * Plays the play list on MediaManager's player, the one the equalizer is attached to.
 */
public class MusicService extends Service implements MusicFocusable,
		MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {
	private final IBinder binder = new LocalBinder();
	private final MediaPlayer player = MediaManager.getInstance().getMediaPlayer();
	private final PlayList playList = PlayList.instance;
	private boolean paused;

	public class LocalBinder extends Binder {
		public MusicService getService() {
			return MusicService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set when the service is created, so that a finished song moves the list on to the next
		// one.
		player.setOnCompletionListener(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** Pauses while playing, resumes when paused, else starts the current or the first song. */
	public void playSongs() {
		// getCurrent is null when no listed song is chosen, and getNext then gives the first song
		// because indexOf returns -1.
		if (player.isPlaying())
			pause();
		else if (paused && playList.getCurrent() != null)
			start();
		else if (!playList.files.isEmpty())
			playSong(playList.getCurrent() != null ? playList.getCurrent() : playList.getNext());
	}

	public void nextSong() {
		if (!playList.files.isEmpty())
			playSong(playList.getNext());
	}

	public void backSongs() {
		if (!playList.files.isEmpty())
			playSong(playList.getPrevious());
	}

	public void playSong(AudioFile song) {
		playList.setCurrent(song);
		try {
			// reset returns the player to idle so that a new data source can be set, whether a
			// song is playing or has ended.
			player.reset();
			player.setDataSource(this, ContentUris.withAppendedId(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id));
			player.prepare();
			start();
		} catch (IOException e) {
			// An unreadable song is only logged; it stays current even though nothing plays.
			Log.e("MusicService", "cannot play " + song, e);
		}
	}

	private void start() {
		// Focus is requested on each start, and later changes arrive in onAudioFocusChange.
		paused = false;
		((AudioManager) getSystemService(AUDIO_SERVICE)).requestAudioFocus(this,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		player.start();
	}

	private void pause() {
		player.pause();
		paused = true;
	}

	public int getPosition() {
		return player.getCurrentPosition();
	}

	public void setPosition(int position) {
		player.seekTo(position);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		nextSong();
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// Any change other than a gain counts as a loss, and only a duckable transient loss keeps
		// playing.
		if (focusChange == AudioManager.AUDIOFOCUS_GAIN)
			onGainedAudioFocus();
		else
			onLostAudioFocus(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
	}

	@Override
	public void onGainedAudioFocus() {
		player.setVolume(1f, 1f);
	}

	/** Ducks to a tenth of the volume when allowed, else pauses. */
	@Override
	public void onLostAudioFocus(boolean canDuck) {
		if (canDuck)
			player.setVolume(0.1f, 0.1f);
		else if (player.isPlaying())
			pause();
	}
}
