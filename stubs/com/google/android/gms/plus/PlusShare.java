// Stand-in for Google Play services' share builder (no sign-in service here): see README,
// "Stand-ins".
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PlusShare {
	/**
	 * Builds a plain ACTION_SEND intent: the text in EXTRA_TEXT, the content URL in "content_url".
	 */
	public static class Builder {
		private final Intent intent = new Intent(Intent.ACTION_SEND);

		/**
		 * The activity is ignored, so no target app is set, unlike Play services' builder, which
		 * uses it.
		 */
		public Builder(Activity activity) {
		}

		public Builder setType(String type) {
			intent.setType(type);
			return this;
		}

		public Builder setText(CharSequence text) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
			return this;
		}

		public Builder setContentUrl(Uri uri) {
			intent.putExtra("content_url", uri);
			return this;
		}

		public Intent getIntent() {
			return intent;
		}
	}
}
