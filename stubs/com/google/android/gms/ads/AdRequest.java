// Stand-in for Google Play services' ad request (no ad network here): see README, "Stand-ins".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * One ad load. No ad is fetched: the load is logged and reported done on the main thread, after
 * loadAd has returned.
 */
public class AdRequest {
	static final String TAG = "Ads";

	/**
	 * Never fetches or fails, unlike Play services: every load succeeds on a later main-loop turn.
	 */
	void load(final String what, final Runnable onLoaded) {
		Log.i(TAG, "load " + what);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "loaded " + what);
				onLoaded.run();
			}
		});
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
