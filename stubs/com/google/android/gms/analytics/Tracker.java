// Stand-in for Google Play services' analytics tracker (no analytics server here): see README,
// "Stand-ins".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Sends nothing: each hit is logged with the tracking id and the current screen name.
 */
public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Only logs the hit; Play services' Tracker sends it to the analytics server.
	 */
	public void send(Map<String, String> hit) {
		Log.i("Analytics", trackingId + " " + screenName + " " + hit);
	}
}
