package com.tools;

import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;

/**
 * Eagerly created singleton that owns the single player and its equalizer.
 */
public class MediaManger {

	private static MediaManger customMedia =new MediaManger(); 
	/**
	 * 0 selects the custom band levels.
	 */
	private  int currentEffectIndex=0;
	private MediaPlayer mediaPlayer;
	private Equalizer equalizer;
	private EqualizerManger equalizerManger;
	
	private MediaManger(){
		
		
		this.mediaPlayer=new MediaPlayer();
		// The equalizer is attached to this player's audio session at priority 0.
		equalizer = new Equalizer(0,mediaPlayer.getAudioSessionId());
		this.equalizerManger = new EqualizerManger(equalizer);
	
	}
	public int getCurrentEffectIndex()
	{
		   return currentEffectIndex;
	}
	public void setCurrentEffectIndex(int currentEffectIndex)
	{
		  this.currentEffectIndex=currentEffectIndex;
	}
	public static MediaManger getIntance(){
		return customMedia;
	}
	public MediaPlayer getMediaPlayer()
	{
		return mediaPlayer;
	} 
	public EqualizerManger getEqualizerManger()
	{
		return equalizerManger;
	}
	
}
