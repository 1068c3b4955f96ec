/*
 * Process-wide singleton, created eagerly at class load. It owns one MediaPlayer, an Equalizer at
 * priority 0 on that player's audio session, and the EqualizerManager wrapping it, plus the
 * selected effect index that MainActivity reads and writes.
 */
package com.tools;

import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;

public class MediaManager {

	private static MediaManager instance =new MediaManager(); 
	/**
	 * 0 is the "Custom" entry in MainActivity's effect list.
	 */
	private  int currentEffectIndex=0;
	private MediaPlayer mediaPlayer;
	private Equalizer equalizer;
	private EqualizerManager equalizerManager;
	
	private MediaManager(){
		
		
		this.mediaPlayer=new MediaPlayer();
		equalizer = new Equalizer(0,mediaPlayer.getAudioSessionId());
		this.equalizerManager = new EqualizerManager(equalizer);
	
	}
	public int getCurrentEffectIndex()
	{
		   return currentEffectIndex;
	}
	public void setCurrentEffectIndex(int currentEffectIndex)
	{
		  this.currentEffectIndex=currentEffectIndex;
	}
	public static MediaManager getInstance(){
		return instance;
	}
	public MediaPlayer getMediaPlayer()
	{
		return mediaPlayer;
	} 
	public EqualizerManager getEqualizerManager()
	{
		return equalizerManager;
	}
	
}
