// Stand-in for Google Play services' banner view (no ad network here): see README, "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty banner. Its listener is read when the load completes, so one set after loadAd is told.
 */
public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * No check that the size and unit id were set, which Play services requires and throws on;
	 * nothing is shown.
	 */
	public void loadAd(AdRequest request) {
		request.load("banner " + adSize + " " + adUnitId, new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}
}
