// Stand-in for Google Play services' ad size (no ad network here): see README, "Stand-ins".
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * A name only; the library's AdSize also carries a width and a height.
	 */
	public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");

	private final String name;

	private AdSize(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
