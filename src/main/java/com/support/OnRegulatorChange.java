package com.support;

/**
 * What the volume dial reports on each turn: its angle, and the same as 0..100.
 */
public interface OnRegulatorChange {

	void OnChangePercentage(int value);

	void OnChange(int value);
}
