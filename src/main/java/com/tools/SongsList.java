/*
 * Lists PlayList.instance.files, each row being the song's toString, and binds to MusicService
 * while the screen is started. A tap plays the picked song through the service and closes the
 * screen.
 */
package com.tools;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the scanned songs; picking one plays it and goes back to the equalizer.
 */
public class SongsList extends Activity {
	/**
	 * Set on connection; null before that and after disconnection or onStop.
	 */
	MusicService mService;
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = ((MusicService.LocalBinder) service).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<AudioFile>(this,
				android.R.layout.simple_list_item_1, PlayList.instance.files));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap made before the binding connects is ignored rather than queued, and the
				// screen stays open.
				if (mService != null) {
					mService.playSong(PlayList.instance.files.get(position));
					finish();
				}
			}
		});
		setContentView(list);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Bound in onStart and unbound in onStop so the two calls pair up; BIND_AUTO_CREATE
		// creates the service if it is not running.
		bindService(new Intent(this, MusicService.class), mConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		unbindService(mConnection);
		mService = null;
		super.onStop();
	}
}
