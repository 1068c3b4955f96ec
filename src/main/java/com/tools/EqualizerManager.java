package com.tools;

import android.media.audiofx.Equalizer;

/**
 * The equalizer as the screen uses it: band levels as 0..100 of the level range, labels and
 * presets.
 */
public class EqualizerManager {
	private Equalizer equalizer;
	/** The equalizer's fixed band level range, lowest and highest, in mB. */
	private final short[] range;

	public EqualizerManager(Equalizer equalizer) {
		this.equalizer = equalizer;
		range = equalizer.getBandLevelRange();
	}

	public short getNum_bands() {
		return equalizer.getNumberOfBands();
	}

	public String[] getAllNameEffects() {
		String[] names = new String[equalizer.getNumberOfPresets()];
		for (short i = 0; i < names.length; i++)
			names[i] = equalizer.getPresetName(i);
		return names;
	}

	/** 0 sets the lowest level of the range, 100 the highest. */
	public void setBandLevel(short band, int percent) {
		equalizer.setBandLevel(band, (short) (range[0] + Math.round((range[1] - range[0]) * percent / 100f)));
	}

	public int getBandLevelInPercentage(short band) {
		return Math.round((equalizer.getBandLevel(band) - range[0]) * 100f / (range[1] - range[0]));
	}

	/** Hz under 1 kHz, else kHz. Example: 3600000 mHz gives "3.6" and "kHz". */
	public Frequency getBandFrequency(short band) {
		int hz = equalizer.getCenterFreq(band) / 1000;
		if (hz < 1000)
			return new Frequency(String.valueOf(hz), "Hz");
		float khz = hz / 1000f;
		return new Frequency(khz == (int) khz ? String.valueOf((int) khz) : String.valueOf(khz), "kHz");
	}

	public void usePreset(short preset) {
		equalizer.usePreset(preset);
	}

	public boolean isEnable() {
		return equalizer.getEnabled();
	}

	public void enable(boolean enabled) {
		equalizer.setEnabled(enabled);
	}
}
