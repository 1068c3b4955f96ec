package com.tools;

/**
 * A band's label: its centre frequency as a number, and the unit.
 */
public class Frequency {
	public String value;
	public String unit;

	public Frequency(String value, String unit) {
		this.value = value;
		this.unit = unit;
	}
}
