/*
 * Two callbacks for gaining and losing audio focus; the loss carries a boolean flag.
 */
package com.tools;

public interface MusicFocusable{

	 void onGainedAudioFocus();
	 void onLostAudioFocus(boolean canDuck);
}
