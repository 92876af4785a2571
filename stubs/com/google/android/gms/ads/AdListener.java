// Stand-in for Google Play services' ad listener (no ad network here): see README, "Stand-ins".
package com.google.android.gms.ads;

/**
 * Told by AdView and InterstitialAd when the ad that they load is ready.
 */
public abstract class AdListener {
	/**
	 * The only callback here; Play services' AdListener also has failure, open and close
	 * callbacks.
	 */
	public void onAdLoaded() {
	}
}
