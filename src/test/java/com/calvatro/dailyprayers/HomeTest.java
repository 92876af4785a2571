/*
 * Robolectric tests of the home activity: its three tabs, the prayer buttons in the first two tabs
 * and the live stream entry in the third. Clicks are checked through the shadow's queue of started
 * intents, so no other screen is launched. JUnit makes a new HomeTest for every test method, so
 * each test gets its own freshly built activity.
 */
package com.calvatro.dailyprayers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * setup() runs create, start and resume, so the tabs and buttons exist before any test looks
	 * them up.
	 */
	private final home activity = Robolectric.buildActivity(home.class).setup().get();

	@Test
	public void threeTabsWithTheirIconsAndContent() {
		TabHost tabs = activity.findViewById(R.id.route_result_tabs);
		// Parallel arrays indexed by tab position; tab i is also expected to carry the tag "Tab "
		// + (i + 1), e.g. position 0 gives "Tab 1".
		String[] labels = { "In Gurmukhi", "In Hindi", "Live Kirtan" };
		int[] icons = { R.drawable.icn_star, R.drawable.icn_star, R.drawable.icn_radio };
		int[] contents = { R.id.tab1, R.id.tab2, R.id.tab3 };
		// The first tab must be the one selected when the activity opens.
		assertEquals(0, tabs.getCurrentTab());
		for (int i = 0; i < 3; i++) {
			// ShadowTabHost keeps the specs in place of the tab widget
			tabs.setCurrentTab(i);
			ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabs).getCurrentTabSpec());
			assertEquals("Tab " + (i + 1), tabs.getCurrentTabTag());
			assertEquals(labels[i], spec.getIndicatorLabel());
			assertEquals(icons[i], shadowOf(spec.getIndicatorIcon()).getCreatedFromResId());
			assertEquals(contents[i], spec.getContentViewId());
			// Each tab's content view must sit directly inside the TabHost's tabcontent frame.
			assertEquals(android.R.id.tabcontent, ((View) activity.findViewById(contents[i]).getParent()).getId());
		}
	}

	@Test
	public void eachPrayerButtonOpensTheReaderWithItsType() {
		// Counts every button clicked across both tabs, which the final check pins at 24.
		int opened = 0;
		for (int tab : new int[] { R.id.tab1, R.id.tab2 }) {
			String language = tab == R.id.tab1 ? "_Gurmukhi" : "_Hindi";
			// Each prayer tab must be a ScrollView whose first child is a LinearLayout holding
			// only Buttons; any other child type fails the cast.
			LinearLayout list = (LinearLayout) ((ScrollView) activity.findViewById(tab)).getChildAt(0);
			for (int i = 0; i < list.getChildCount(); i++) {
				Button button = (Button) list.getChildAt(i);
				button.performClick();
				// getNextStartedActivity removes the intent from the queue, so each click's intent
				// is read before the next click.
				Intent intent = shadowOf(activity).getNextStartedActivity();
				// Every prayer button opens the same reader, MainActivity; only the "type" extra
				// differs, compared with spaces removed and case ignored.
				assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
				// "Asa di Var" opens AsaDiVar_Gurmukhi, and so on
				assertEquals(button.getText().toString().replace(" ", "").toLowerCase() + language.toLowerCase(),
						intent.getStringExtra("type").toLowerCase());
				opened++;
			}
		}
		assertEquals(24, opened);
	}

	@Test
	public void liveKirtanOpensTheStream() {
		((LinearLayout) activity.findViewById(R.id.tab3)).getChildAt(0).performClick();
		// The first child of the third tab opens livegurbani, the stream screen.
		assertEquals(livegurbani.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
