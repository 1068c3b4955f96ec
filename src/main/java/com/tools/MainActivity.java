/*
 * Drives a music equalizer screen. It builds one vertical slider per band reported by the shared
 * EqualizerManager, a preset drop-down whose entry 0 is a "Custom" setting kept in
 * SharedPreferences, a round volume dial and play/next/previous/on-off buttons. Playback commands
 * go to a bound MusicService, whose reference is null until the connection arrives and again after
 * onStop; each use checks it first. onStart binds the service and starts a Handler loop that
 * refreshes the position bar every 100 ms, and onStop unbinds and stops that loop. Preset and band
 * state live in the MediaManager singleton, so they survive the activity being recreated.
 */
package com.tools;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.support.DropDownMenuAdapter;
import com.support.LayoutUtils;
import com.support.OnRegulatorChange;
import com.support.RoundButton;
import com.support.VerticalSeekBar;

import java.util.ArrayList;

import org.ankit.perfectdialog.EasyCustomDialog;
import org.ankit.perfectdialog.EasyCustomDialogListener;

public class MainActivity extends Activity {
	/**
	 * Static, so it outlives the activity; written only by updateDots, right before the dots view
	 * is asked to change color.
	 */
	static int pinColorButton;
	ImageButton  nextButton, onOffButton;
	ImageButton playlistButton, previousButton;
	ImageButton playButton, settingButton;
	private ListView menulistRight;
	private View layoutRight;
	RelativeLayout bottomContainer;
	HorizontalScrollView scrollView;
	ImageView backVolumeButton;
	AudioManager mAudioManager;
	InterstitialAd mInterstitialAd;
	Button button;
	/**
	 * Popup size in pixels, measured from the longest effect name at text size 40 in onCreate.
	 */
	int longestWidth;
	String[] effectName;
	int longestHeight;
	View view;
	VerticalSeekBar seekBar;
	int numberOfBands;

	RoundButton roundVolume;
	ArrayList<View> seekbarlist;
	SharedPreferences preference;
	CircleDots dots;
	/**
	 * Set by mConnection once the bind completes and cleared in onStop; the seek listener,
	 * playPauseListener and Updater all test it for null before use.
	 */
	MusicService mService = null;
	PopupMenu popMenu;
	private PopupWindow popRight;
	PlayList playList = PlayList.instance;
	MediaManager mediaManager;
	EqualizerManager eqManager;
	/**
	 * Screen size filled in by displaySize; the arc and dot helpers read these, so they stay 0
	 * until displaySize has run.
	 */
	int measuredWidth = 0;
	int measuredHeight = 0;
	/**
	 * The cast to MusicService.LocalBinder assumes the service runs in this process and returns
	 * that binder type.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
			mService = binder.getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;

		}
	};

	/**
	 * displaySize must come before dots.setArcValue, because the arc helpers read the measured
	 * size. initAd must come before any click handler can call mInterstitialAd.show().
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		displaySize();
		initAd();

		SeekBar.OnSeekBarChangeListener playerSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int position,
					boolean fromUser) {
				// Updater calls setProgress every 100 ms, which fires this with fromUser false;
				// the check keeps those calls from seeking the player back.
				if (fromUser && mService != null) {
					mService.setPosition(position);
				}
			}
		};

		goneTime = findViewById(R.id.goneTime);
		totalTime = findViewById(R.id.elapsetime);
		playerSeekbar = findViewById(R.id.playerSeekbar);
		playerSeekbar.setOnSeekBarChangeListener(playerSeekBarListener);

		button = findViewById(R.id.optionBoost);
		playlistButton = findViewById(R.id.playList);
		preference = PreferenceManager
				.getDefaultSharedPreferences(MainActivity.this);
		// Replaces the shared playlist's file list with a fresh scan each time the activity is
		// created.
		playList.files = AudioFileFetcher.scanFiles(MainActivity.this);

		mAudioManager=(AudioManager)getSystemService(AUDIO_SERVICE);
		bottomContainer = findViewById(R.id.bottomVolumeContainer);
		roundVolume = findViewById(R.id.roundVolume);
		roundVolume.setOnRegulatorChangeListener(new OnRegulatorChange() {

			@Override
			public void OnChangePercentage(int value) {
				// setVolume treats this value as a 0..100 percentage.
				setVolume(value);

			}

			@Override
			public void OnChange(int value) {

			}
		});

		backVolumeButton = findViewById(R.id.back_volume);

		dots = findViewById(R.id.dots);
	dots.setArcValue(getArcRadius(), getArcWidth(), getArcHeight(),getDotRadius());
		scrollView = findViewById(R.id.horizontalScroll);
		seekbarlist = new ArrayList<View>();
		mediaManager = MediaManager.getInstance();
		eqManager = mediaManager.getEqualizerManager();
		// Prepends "Custom", so index 0 is the saved custom bands and index n is equalizer preset
		// n-1. For example, presets ["Normal","Rock"] become ["Custom","Normal","Rock"].
		effectName = increaseArray(eqManager.getAllNameEffects(), "Custom");
		longestWidth = getTextWidth(getLongestString(effectName));
		// Popup height is one text height per entry, then scaled by 3/2 in integer math. For
		// example, height 30 with 11 entries gives 330, then 495, and this is capped below by
		// getPropWidth(370).
		longestHeight = getTextHeight(getLongestString(effectName))
				* effectName.length;
		longestHeight = longestHeight * 3 / 2;
		// Set before the LayoutUtils.getPropWidth and getWindowWidth calls below.
		LayoutUtils.setContext(this);
		// A negative stored index leaves the button's layout text unchanged.
		if (mediaManager.getCurrentEffectIndex() >= 0)
			button.setText(effectName[mediaManager.getCurrentEffectIndex()]);

		float height = LayoutUtils.getPropWidth(370);
		if (longestHeight > (int) height)
			longestHeight = (int) height;

		numberOfBands = eqManager.getNum_bands();
		LayoutInflater layout_inflater = getLayoutInflater();
		LinearLayout mainContainer = findViewById(R.id.seekbarContainer);

		int width = LayoutUtils.getWindowWidth();

		// Each band gets an equal slot of the window width, and the right margin fills the slot
		// past the measured child. The first child also gets half a gap on its left. For example,
		// width 1080 with 5 bands gives slot 216; a 120 px child leaves gap 96, so margins are
		// 48/96 for band 0 and 0/96 for the rest. With zero bands the loop never divides.
		for (int i = 0; i < numberOfBands; i++) {
			View view = layout_inflater.inflate(R.layout.seekbar_extended, null);
			seekbarlist.add(view);
			mainContainer.addView(view);
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view
					.getLayoutParams();
            int perChildSpace=width/numberOfBands;
            view.measure(LayoutUtils.WRAP_CONTENT, LayoutUtils.WRAP_CONTENT);
            int childViewWidth=view.getMeasuredWidth();
            int gapWidth=perChildSpace-childViewWidth;
            if(i==0)
			    param.setMargins(gapWidth/2, 0, gapWidth, 0);
            else param.setMargins(0, 0, gapWidth, 0);


		
			VerticalSeekBar seekbar = view.findViewById(R.id.verticalSeekbar);
			// The band index is stored as a boxed Integer and read back in onProgressChanged, so
			// one listener shape serves every band.
			seekbar.setTag(i);
			seekbar.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN
							|| event.getAction() == MotionEvent.ACTION_MOVE) {
						// Stops the HorizontalScrollView from taking vertical drags. Returning
						// false still lets the seekbar handle the event itself.
						scrollView.requestDisallowInterceptTouchEvent(true);
					} 
					return false;
				}
			});
			
			seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onProgressChanged(SeekBar bar,
								int progress, boolean fromUser) {

							int index = (Integer) bar.getTag();
							// Progress goes straight to setBandLevel on the same percentage scale
							// that getBandLevelInPercentage returns and setCustomBands stores.
							eqManager.setBandLevel((short) index,
									 progress);
							// only user-driven changes are stored as the custom preset
							if (seekbar.fromUser) {
								saveCustomBands(numberOfBands);
								// Any user edit switches the remembered effect to index 0,
								// "Custom".
								mediaManager.setCurrentEffectIndex(0);
							}
						}

					});
			// Labels each slider with the band's centre frequency value and its unit.
			Frequency f=eqManager.getBandFrequency((short)i);
			TextView b15 = view.findViewById(R.id.b15);
			b15.setText(f.value);
			TextView hz = view.findViewById(R.id.hz);
			hz.setText(f.unit);
		}

		// A second pass sets the initial slider positions from the equalizer's current levels,
		// after every listener is attached.
		for (int i = 0; i < numberOfBands; i++) {
			View view = seekbarlist.get(i);
			VerticalSeekBar seekbar = view.findViewById(R.id.verticalSeekbar);
			seekbar.setProgress(eqManager.getBandLevelInPercentage((short) i));
		}
		LayoutUtils.setContext(this);
		popMenu = new PopupMenu(MainActivity.this, button);
		popMenu.getMenuInflater().inflate(R.menu.menu1, popMenu.getMenu());

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View b) {
				// A click while the popup is open only closes it; otherwise the popup is built
				// fresh.
				if (popRight != null && popRight.isShowing())
					popRight.dismiss();
				else {
					layoutRight = getLayoutInflater().inflate(R.layout.menulist, null);
					menulistRight = layoutRight.findViewById(R.id.menulist);
					DropDownMenuAdapter adapter = new DropDownMenuAdapter(
							MainActivity.this, effectName);
					menulistRight.setAdapter(adapter);
					menulistRight
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								public void onItemClick(final AdapterView<?> parent,
										final View item, final int position,
										final long id) {
									// Entry 0 reapplies the saved custom levels; entry n applies
									// preset n-1 because of the "Custom" entry prepended at index
									// 0.
									if (position == 0) {
										setCustomBands(numberOfBands);
										
									} else {
										eqManager.usePreset((short) (position - 1));
									}
									// Presets change all band levels at once, so every slider is
									// re-read from the equalizer.
									for (int i = 0; i < numberOfBands; i++) {
										View view = seekbarlist.get(i);
										VerticalSeekBar seekbar = view.findViewById(R.id.verticalSeekbar);
										seekbar.setProgress(eqManager
												.getBandLevelInPercentage((short) i));
									}
									if (popRight != null && popRight.isShowing())
										popRight.dismiss();
									button.setText(effectName[position]);
									// The name is stored as the "mode" string, which
									// getModePreference reads back with "Custom" as its default.
									setModePreference(MainActivity.this,effectName[position]);
									if(isNotification(MainActivity.this))
									     CustomNotification.showNotification(MainActivity.this, effectName[position]);
									 // Kept in the singleton so the next onCreate can label the
									 // button and notification with it.
									 mediaManager.setCurrentEffectIndex(position);
								}
							});

					popRight = new PopupWindow(layoutRight, longestWidth,
							longestHeight);
					popRight.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					popRight.setAnimationStyle(R.style.PopupAnimation);
					popRight.update();
					popRight.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
					popRight.setTouchable(true);
					popRight.setOutsideTouchable(true);
					popRight.setFocusable(true);
					// ACTION_OUTSIDE events close the popup and are consumed. All other touches
					// pass through to the list.
					popRight.setTouchInterceptor(new View.OnTouchListener() {
						public boolean onTouch(final View v, final MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
								popRight.dismiss();
								return true;
							}
							return false;
						}
					});
					// Anchored to the right edge and shifted down by half the button height plus
					// half the popup height.
					popRight.showAtLocation(button, Gravity.RIGHT, 0,
							button.getHeight() / 2 + longestHeight / 2);

				}
			}

		});
		playlistButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, SongsList.class);
				startActivity(intent);
				mInterstitialAd.show();

			}
		});
		playButton = findViewById(R.id.playbtn);
		nextButton = findViewById(R.id.nextbtn);
		previousButton = findViewById(R.id.backBtn);
		onOffButton = findViewById(R.id.onBoosterButton);
		playButton.setOnClickListener(playPauseListener);
		nextButton.setOnClickListener(playPauseListener);
		previousButton.setOnClickListener(playPauseListener);
		onOffButton.setOnClickListener(playPauseListener);
		if (eqManager.isEnable())
			onOffButton.setBackgroundResource(R.drawable.btn_on);
		else
			onOffButton.setBackgroundResource(R.drawable.btn_off);
		if (mediaManager.getMediaPlayer().isPlaying())
			playButton.setBackgroundResource(R.drawable.btn_play_press);
		else
			playButton.setBackgroundResource(R.drawable.btn_pause_press);
		int maxVolume=mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentVolume=mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Maps the current music stream volume from 0..max onto the dial's degree range, so the
		// dial starts where the system volume is.
		int volumeInDegree=RoundButton.rangeConversion(currentVolume,0, maxVolume, RoundButton.MAX_DEGREE, RoundButton.MIN_DEGREE);
		roundVolume.setMatrix(volumeInDegree);
		settingButton = findViewById(R.id.settingbtn);
		settingButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,SettingActivity.class);
				startActivity(intent);
				mInterstitialAd.show();
				
			}
		});
		if(isNotification(MainActivity.this))
		CustomNotification.showNotification(MainActivity.this, effectName[mediaManager.getCurrentEffectIndex()]);
	}

	/**
	 * One listener serves four buttons and dispatches on view id. Clicks do nothing until the
	 * service is bound.
	 */
	View.OnClickListener playPauseListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (mService != null) {
				switch (v.getId()) {
				// The icon is chosen from the state before playSongs runs; Updater sets it again
				// from the real state within 100 ms.
				case R.id.playbtn:
					if (mediaManager.getMediaPlayer().isPlaying())
						playButton.setBackgroundResource(R.drawable.btn_pause_normal);
					else
						playButton.setBackgroundResource(R.drawable.btn_play_normal);

					mService.playSongs();
					break;
				case R.id.nextbtn:
					mService.nextSong();
					break;
				case R.id.backBtn:
					mService.backSongs();
					break;
				// Toggles the equalizer effect and swaps the on/off icon to match.
				case R.id.onBoosterButton:
					if (eqManager.isEnable()) {
						eqManager.enable(false);
						onOffButton.setBackgroundResource(R.drawable.btn_off);
					} else {
						eqManager.enable(true);
						onOffButton.setBackgroundResource(R.drawable.btn_on);
					}
				}

			}

		}
	};

	public void setVolume(int value) {
		
		// Converts the dial's 0..100 percentage to the stream's 0..max index range. Flags 0 means
		// no system volume UI or sound is shown.
		int passedValue=RoundButton.rangeConversion(value, 0,100, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,passedValue, 0);
	     
	}

	protected void onStart() {
		super.onStart();
		Intent intent = new Intent(MainActivity.this, MusicService.class);
		// Starting the service before binding keeps it alive after onStop unbinds.
		startService(intent);
		bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		// The first Updater runs 100 ms after onStart and then reposts itself.
		updateHandler.postDelayed(new Updater(), 100);

	}

	/**
	 * Saves each band as "band0".."bandN-1" in percent. commit writes synchronously before
	 * returning.
	 */
	public void saveCustomBands(int numberOfBands) {
		SharedPreferences.Editor editor = preference.edit();
		for (int i = 0; i < numberOfBands; i++) {
			editor.putInt("band" + i, eqManager.getBandLevelInPercentage((short)i));
		}
		editor.commit();
	}

	/**
	 * Reads the same "band" keys; a band that was never saved defaults to 50. The returned array
	 * is newly allocated.
	 */
	public int[] setCustomBands(int numberOfBands) {

		int band[] = new int[numberOfBands];
		for (short i = 0; i < numberOfBands; i++) {
			eqManager.setBandLevel(i, preference.getInt("band" + i, 50));
		}
		return band;
	}

	protected void onStop() {
		// Unbinds even when the connection has not arrived yet; onStart binds again.
		unbindService(mConnection);
		mService = null;
		// onStart posts a new Updater.
		updateHandler.removeCallbacksAndMessages(null);
		super.onStop();

	}

	/**
	 * Runs on the Handler built with the activity on the main thread, so it may touch views
	 * directly. It reposts itself every 100 ms until onStop removes all callbacks.
	 */
	private class Updater implements Runnable {

		@Override
		public void run() {
			if (mediaManager.getMediaPlayer().isPlaying())
				playButton.setBackgroundResource(R.drawable.btn_pause_normal);
			else
				playButton.setBackgroundResource(R.drawable.btn_play_normal);
			if (playList.getCurrent() != null && mService != null) {

				int curr = mService.getPosition();
				// The track duration becomes the bar maximum, so progress uses the same units as
				// mService.getPosition().
				int duration = (int) playList.getCurrent().getDuration();
				goneTime.setText(AudioFile.formatDuration(curr));
				totalTime.setText(AudioFile.formatDuration(duration));
				playerSeekbar.setMax(duration);
				playerSeekbar.setProgress(curr);
			}
			updateHandler.postDelayed(this, 100);

		}
	};
	private Handler updateHandler = new Handler();
	TextView goneTime, totalTime;
	SeekBar playerSeekbar;

	/**
	 * Keeps the first of several equally long strings, since only a strictly longer one replaces
	 * it. Returns null for an empty array or one holding only empty strings.
	 */
	public static String getLongestString(String array[]) {
		String longstring = null;
		int length = 0;
		for (String names : array) {
			if (names.length() > length) {
				length = names.length();
				longstring = names;
			}
		}
		return longstring;
	}

	/**
	 * Size is measured at a fixed text size of 40 px with a default Paint, regardless of screen
	 * density.
	 */
	public int getTextWidth(String text) {
		Rect bounds = new Rect();
		Paint paint = new Paint();
		paint.setTextSize(40);
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.width();
	}

	public int getTextHeight(String text) {
		Rect bounds = new Rect();
		Paint paint = new Paint();
		paint.setTextSize(40);
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.height();
	}

	/**
	 * Returns a new array one longer, with the given string first. For example, (["A","B"],
	 * "Custom") gives ["Custom","A","B"].
	 */
	public String[] increaseArray(String[] stringArray, String string) {
		String newArray[] = new String[stringArray.length + 1];
		newArray[0] = string;
		for (int i = 1; i < newArray.length; i++) {
			newArray[i] = stringArray[i - 1];
		}
		return newArray;
	}

	public void updateDots(int color) {

		pinColorButton = color;
		dots.changeColorDots();

	}
	
	/**
	 * The arc's horizontal reach is half the screen width.
	 */
	private float getArcWidth() {
       return measuredWidth/2f;
	}

	/**
	 * The factor depends on screen height: 0.65 up to 1000, 0.63 up to 1799, and 0.625 from 1800
	 * on. For example, height 1920 gives 1200.
	 */
	private float getArcHeight() {
		float value = 0;
		if (measuredHeight <= 1000)
			value = 0.65f * measuredHeight;
		else if ((measuredHeight <= 1500) && (measuredHeight > 1000))
			value =0.63f*measuredHeight;
		else if ((measuredHeight > 1500) && (measuredHeight < 1800))
			value =0.63f*measuredHeight;
		else
			value = 0.625f * measuredHeight;

		return value;
	}

	private void displaySize() {
		Point size = new Point();
		WindowManager windowmanager = getWindowManager();
		// API 13 and later use Display.getSize; older systems use the pre-13 getWidth/getHeight
		// calls.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			windowmanager.getDefaultDisplay().getSize(size);
			measuredWidth = size.x;
			measuredHeight = size.y;
		} else {
			Display d = windowmanager.getDefaultDisplay();
			measuredWidth = d.getWidth();
			measuredHeight = d.getHeight();
		}
	}

	/**
	 * The factor on width depends on screen height: 0.28 up to 1000, 0.26 up to 1500, 0.21 for
	 * 1501..1799 and 0.26 from 1800 on. For example, 1080x1920 gives 280.8.
	 */
	private float getArcRadius() {

		float value = 0;
		if (measuredHeight <= 1000)
			value = 0.28f * measuredWidth;
		else if ((measuredHeight <= 1500) && (measuredHeight > 1000))
			value =  0.26f* measuredWidth;
		else if ((measuredHeight > 1500) && (measuredHeight < 1800))
			value =  0.21f* measuredWidth;
		else
			value =  0.26f*measuredWidth;

		Log.i("Full", "radius==" + value);
		return value;
	}


	private float getDotRadius() {
		
		// Both terms use integer division before the float result. For example, 1080x1920 gives 15
		// + 16 = 31, which is halved to 15.5.
		float value=(5*measuredWidth/360)+(5*measuredHeight/592);
		return value/2;
	}
	
	private int getDimension()
	{
		return (int)(0.35f*measuredWidth);
	}
	
	public static void setModePreference(Context mContext,String mode)
	{
		  SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(mContext).edit();
		   editor.putString("mode", mode);
		   editor.commit();
	}
	public static boolean isNotification(Context mContext)
	{
		// Notifications default to on when the user has never set the "notification" preference.
		return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("notification", true);
	}
	public static String getModePreference(Context mContext)
	   {
		 
		 return PreferenceManager.getDefaultSharedPreferences(mContext).getString("mode","Custom");
		 
		 
	   }
	/**
	 * Loads the first interstitial ad now and another after each close, so one can be ready for
	 * the next show() call.
	 */
	private void initAd()
	{
		mInterstitialAd=new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener()
		{
			public void onAdClosed()
			{
				AdRequest adv=new AdRequest.Builder().build();
				mInterstitialAd.loadAd(adv);
			}
	    });
	}
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();

	    mInterstitialAd.loadAd(adRequest);
	  }

	/**
	 * Shows an ad and an exit dialog instead of calling super, so Back closes the activity only
	 * through the dialog's confirm button; cancel does nothing.
	 */
	@Override
	public void onBackPressed() {
		mInterstitialAd.show();
		new EasyCustomDialog.Builder(MainActivity.this,
				"Do you really want to exit?").setHeader("Exit!!")
				.setPositiveBtnText("Yes").setNegativeBtnText("No")
				.onConfirm(new EasyCustomDialogListener() {
					@Override
					public void execute() {
						MainActivity.this.finish();
					}
				}).onCancel(new EasyCustomDialogListener() {
					@Override
					public void execute() {

					}
				}).build();
	}
}
