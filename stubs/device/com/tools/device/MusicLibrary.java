// Stand-in for the phone's music library, for the start and the tests: it answers MediaStore's
// external audio URI from the songs given to it, and makes each one playable for its duration by
// Robolectric's MediaPlayer.
package com.tools.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MusicLibrary extends ContentProvider {
	public static final int DURATION = 185000;
	private static final List<String> COLUMNS = Arrays.asList(Media._ID, Media.ARTIST, Media.ALBUM,
			Media.ALBUM_ID, Media.TRACK, Media.TITLE, Media.DURATION);
	private final List<Object[]> songs = new ArrayList<Object[]>();

	/** Puts songs with these titles on the phone, each DURATION ms long. */
	public static void fill(Context context, String... titles) {
		MusicLibrary library = Robolectric.setupContentProvider(MusicLibrary.class, MediaStore.AUTHORITY);
		for (String title : titles) {
			long id = library.songs.size() + 1;
			library.songs.add(new Object[] { id, "Artist " + id, "Album", 1, id, title, DURATION });
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
					ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id)),
					new ShadowMediaPlayer.MediaInfo(DURATION, 0));
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (Object[] song : songs) {
			Object[] row = new Object[projection.length];
			for (int i = 0; i < row.length; i++)
				row[i] = song[COLUMNS.indexOf(projection[i])];
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
