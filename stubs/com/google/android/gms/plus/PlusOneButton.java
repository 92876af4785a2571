// Stand-in for Google Play services' +1 button (no sign-in service here): see README, "Stand-ins".
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class PlusOneButton extends View {
	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only logs; the real button sets itself up for the URL and shows +1 state.
	 */
	public void initialize(String url, int activityRequestCode) {
		Log.i("PlusOneButton", "initialize " + url + " " + activityRequestCode);
	}
}
