package com.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanned songs and the one being played.
 */
public class PlayList {
	public static final PlayList instance = new PlayList();
	public List<AudioFile> files = new ArrayList<AudioFile>();
	private AudioFile current;

	/** Null when no song of the current list is chosen. */
	public AudioFile getCurrent() {
		return files.contains(current) ? current : null;
	}

	public void setCurrent(AudioFile song) {
		current = song;
	}

	/** The song after the current one, the first after the last or when none is current. */
	public AudioFile getNext() {
		return files.get((files.indexOf(current) + 1) % files.size());
	}

	/** The song before the current one, the last before the first or when none is current. */
	public AudioFile getPrevious() {
		int index = files.indexOf(current);
		return files.get((index <= 0 ? files.size() : index) - 1);
	}
}
