/*
 * Queries MediaStore's external audio table for rows that IS_MUSIC selects and turns each row into
 * an AudioFile, sorted by artist, album, track and title. Each call builds a new list, which is
 * empty when the query gives no cursor or no rows.
 */
package com.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's music from MediaStore.
 */
public class AudioFileFetcher {

	public static List<AudioFile> scanFiles(Context context) {
		List<AudioFile> songs = new ArrayList<AudioFile>();
		ContentResolver contentResolver = context.getContentResolver();
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String selection = "IS_MUSIC";
		// The column order fixes the cursor indexes read below: 0 is the id, 2 to 4 are album,
		// album id and track, 5 is the title and 6 the duration.
		String projection[] = { MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
				MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TRACK,
				MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.DURATION, };
		String sortOrder = "Artist, Album, Track, Title";
		Cursor cursor = contentResolver.query(uri, projection, selection, null,
				sortOrder);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AudioFile song = new AudioFile(cursor.getLong(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getLong(3), cursor.getInt(4),
						cursor.getString(5), cursor.getLong(6));

				songs.add(song);
			}
			cursor.close();
		}
		return songs;

	}
}
