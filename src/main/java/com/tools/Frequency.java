package com.tools;

/**
 * A band's label: its centre frequency as a number, and the unit.
 */
public class Frequency {
	public String range;
	public String name;

	public Frequency(String range, String name) {
		this.range = range;
		this.name = name;
	}
}
