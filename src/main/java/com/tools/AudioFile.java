package com.tools;

/**
 * One song as MediaStore lists it; the duration is in ms.
 */
public class AudioFile {
	final long id;
	final String artist;
	final String title;
	final long duration;

	public AudioFile(long id, String artist, String album, long albumId,
			int track, String title, long duration) {
		this.id = id;
		this.artist = artist;
		this.title = title;
		this.duration = duration;
	}

	public long getDuration() {
		return duration;
	}

	/**
	 * Minutes and two-digit seconds. Example: 185000 gives "3:05".
	 */
	public static String formatDuration(int ms) {
		int seconds = ms / 1000;
		return seconds / 60 + ":" + String.format("%02d", seconds % 60);
	}

	/** The row SongsList shows. */
	public String toString() {
		return title + " - " + artist;
	}
}
