/*
 * Application subclass whose getTracker builds a Tracker the first time a TrackerName is asked for
 * and then keeps it, so later calls for APP_TRACKER get that same object for the life of the
 * process.
 */
package com.calvatro.dailyprayers;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application class. Hands out one analytics Tracker per TrackerName, made on first use.
 */
public class MyApps_Analytics extends Application {
	// Analytics property the hits are sent to
	private static final String PROPERTY_ID = "UA-00000000-1";

	public enum TrackerName {
		APP_TRACKER
	}

	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * synchronized covers the check and the put together, so two threads asking at once still end
	 * up sharing one Tracker.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId))
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		return mTrackers.get(trackerId);
	}
}
