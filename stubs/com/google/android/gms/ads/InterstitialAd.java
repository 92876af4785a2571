// Stand-in for Google Play services' interstitial ad (no ad network here): see README, "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad. isLoaded turns true when the load completes; show only logs that it was shown.
 */
public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.load("interstitial " + adUnitId, new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Only logs, unlike Play services, whose show opens the full-screen ad.
	 */
	public void show() {
		Log.i(AdRequest.TAG, "show interstitial " + adUnitId);
	}
}
