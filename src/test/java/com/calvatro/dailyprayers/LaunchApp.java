/*
 * Finds the launcher activity through the package manager, builds it with Robolectric, then walks
 * its view tree depth first, printing visible text and list items. print skips a hidden view
 * together with everything under it. For an adapter view it prints the adapter's items, not its
 * child views.
 */
package com.calvatro.dailyprayers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the app as a launcher does, with Robolectric as the Android host, and prints
 * what its first screen shows. Run by `mvn -B test -Dtest=LaunchApp`; the default test run leaves
 * it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry; when there is none it is
		// null, and the next line throws.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, intent).setup().get();
		System.out.println("== " + activity.getTitle() + " (" + start.getSimpleName() + ")");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A GONE or INVISIBLE view hides its whole subtree, so the recursion stops here.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Empty text views print nothing. A Button is a TextView, so its label prints too.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("[" + ((TextView) view).getText() + "]");
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			// Prints every item, marking the selected one: a spinner of five on position 2 prints
			// ( ), ( ), (*), ( ), ( ) with each item's text. Its child views are not visited.
			for (int i = 0; i < list.getCount(); i++)
				System.out.println((i == list.getSelectedItemPosition() ? "(*) " : "( ) ") + list.getItemAtPosition(i));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
