/*
 * Robolectric tests of the MainActivity reader. The reader loads a prayer's HTML asset into a
 * WebView with the stored font size and translation flag as its query, and pages long prayers with
 * Prev, Next and a Go spinner. It also shows an interstitial no more than once per interval and
 * logs a screen view. State that MyFunctions keeps in static fields is cleared by reflection
 * before every test, so results don't depend on test order. One test also runs the assets' page.js
 * in Rhino to check how the page applies the query.
 */
package com.calvatro.dailyprayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Scriptable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Lets a test store the font size and translation before the reader opens.
	 */
	private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

	/** The page memory and the time of the last ad live as long as the process: start each test anew. */
	@Before
	public void newProcess() throws Exception {
		// Clears the remembered last page of each prayer; otherwise a page reached in one test
		// would be resumed in the next.
		Field pages = MyFunctions.class.getDeclaredField("lstContentInMemory");
		pages.setAccessible(true);
		((List<?>) pages.get(null)).clear();
		Field lastAd = MyFunctions.class.getDeclaredField("dtLastAdServeOn");
		lastAd.setAccessible(true);
		// Null makes the next reader behave as if no ad had been shown yet, so its interstitial
		// may show.
		lastAd.set(null, null);
	}

	private static MainActivity open(String type) {
		// The reader chooses its prayer from the "type" extra, which holds one of the constants
		// values.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", type);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static String url(MainActivity reader) {
		// The shadow records the URL instead of loading it. The query carries the font size
		// position as type and the translation flag as trans, 0 or 1.
		return shadowOf((WebView) reader.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	private static String bar(MainActivity reader) {
		// For example "hidden|shown" on the first page: Prev hidden, Next shown.
		return visibility(reader, R.id.lblPrev) + "|" + visibility(reader, R.id.lblNext);
	}

	private static String visibility(MainActivity reader, int id) {
		return reader.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "hidden";
	}

	/**
	 * Counts log lines under the tag whose message contains the text, such as the ad and analytics
	 * log lines.
	 */
	private static int countLogs(String tag, String text) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				n++;
		return n;
	}

	@Test
	public void aOnePagePrayerLoadsWithTheStoredSettings() {
		session.setFontSize(3);
		session.setTranslation(true);
		MainActivity reader = open(constants.c_Ardas_Hindi);
		// Font size 3 with translation on becomes type=3&trans=1, and a one-page prayer hides the
		// paging bar.
		assertEquals("file:///android_asset/hindi/ardas.htm?type=3&trans=1", url(reader));
		assertEquals(View.GONE, reader.findViewById(R.id.lytPagingContainer_web).getVisibility());
	}

	@Test
	public void aPagedPrayerShowsThePagingBar() {
		MainActivity reader = open(constants.c_JapjiSahib_Gurmukhi);
		int pages = reader.getResources().getInteger(R.integer.japjisahib_gurmukhi_count);
		Spinner spinner = reader.findViewById(R.id.spnGotoPage);
		assertEquals(View.VISIBLE, reader.findViewById(R.id.lytPagingContainer_web).getVisibility());
		// One "Page n" item per part, counted by the resource integer.
		assertEquals(pages, spinner.getCount());
		assertEquals("Page 1", spinner.getItemAtPosition(0));
		assertEquals("Page " + pages, spinner.getItemAtPosition(pages - 1));
		// With nothing stored, the query is type=0&trans=0.
		assertEquals("file:///android_asset/gurmukhi/japjisahib/part1.htm?type=0&trans=0", url(reader));
		assertEquals("hidden|shown", bar(reader));
	}

	@Test
	public void nextPrevAndGoLoadTheirPageAndTheLastPageIsResumed() {
		MainActivity reader = open(constants.c_SukhmaniSahib_Hindi);
		Spinner spinner = reader.findViewById(R.id.spnGotoPage);
		String part = "file:///android_asset/hindi/sukhmanisahib/part";
		// This prayer has three parts: Next moves from part 1 to part 2 with both links shown,
		// then to part 3, the last, where Next hides and the spinner follows to position 2.
		reader.findViewById(R.id.lblNext).performClick();
		assertEquals(part + "2.htm?type=0&trans=0", url(reader));
		assertEquals("shown|shown", bar(reader));
		reader.findViewById(R.id.lblNext).performClick();
		assertEquals(part + "3.htm?type=0&trans=0", url(reader));
		assertEquals("shown|hidden", bar(reader));
		assertEquals(2, spinner.getSelectedItemPosition());
		reader.findViewById(R.id.lblPrev).performClick();
		assertEquals(part + "2.htm?type=0&trans=0", url(reader));
		// Go loads the spinner's 0-based position, so position 0 gives part1.htm with Prev hidden
		// again.
		spinner.setSelection(0);
		LandingTest.click(reader, "Go");
		assertEquals(part + "1.htm?type=0&trans=0", url(reader));
		assertEquals("hidden|shown", bar(reader));
		// Leaves the Hindi reader on part 3 so that reopening it resumes there.
		spinner.setSelection(2);
		LandingTest.click(reader, "Go");

		// Each prayer keeps its own last page while the app runs
		assertEquals("file:///android_asset/gurmukhi/sukhmanisahib/part1.htm?type=0&trans=0", url(open(constants.c_SukhmaniSahib_Gurmukhi)));
		// The Hindi prayer reopens on part 3 with Next hidden, while the Gurmukhi one, never
		// paged, started at part 1.
		MainActivity again = open(constants.c_SukhmaniSahib_Hindi);
		assertEquals(part + "3.htm?type=0&trans=0", url(again));
		assertEquals("shown|hidden", bar(again));
	}

	@Test
	public void everyPageTheReaderOpensIsAnAssetThatAppliesTheQuery() throws Exception {
		// Group 1 captures the run of ../ in front of page.js, one per folder level.
		Pattern script = Pattern.compile("<script src=\"((\\.\\./)+)page\\.js\"></script>");
		// Visits every public field of constants, so every prayer type is opened; each field must
		// hold a String.
		for (Field field : constants.class.getFields()) {
			MainActivity reader = open((String) field.get(null));
			Spinner spinner = reader.findViewById(R.id.spnGotoPage);
			// A one-page prayer has an empty spinner but still one page to check, hence max(1,
			// count).
			for (int page = 0; page < Math.max(1, spinner.getCount()); page++) {
				if (spinner.getCount() > 0) {
					spinner.setSelection(page);
					LandingTest.click(reader, "Go");
				}
				// Removes the asset prefix and the query. For example,
				// hindi/sukhmanisahib/part1.htm has two slashes, so it must include ../../, whose
				// six characters divided by 3 give 2.
				String asset = url(reader).replaceAll("^file:///android_asset/|\\?.*$", "");
				String html = read(asset);
				Matcher matcher = script.matcher(html);
				// Every page must include page.js and at least one translation paragraph.
				assertTrue(asset, matcher.find() && html.contains("<p class=\"trans\">"));
				// The script is named relative to the page's folder
				assertEquals(asset, asset.split("/").length - 1, matcher.group(1).length() / 3);
			}
		}

		// Position 3 gives 26px and trans=0 hides translation lines; position 0 gives 14px, and
		// trans=1 sets display to an empty string, which drops the "block" set by the fake line.
		assertEquals("26px none", runPageScript("?type=3&trans=0"));
		assertEquals("14px ", runPageScript("?type=0&trans=1"));
	}

	private static String read(String asset) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
			// \A matches only at the start of input, so next() returns the whole file as one
			// token; an empty asset throws NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	/** Runs assets/page.js on a page with one translation line; gives its font size and the line's display. */
	private static String runPageScript(String query) throws Exception {
		// A Rhino context is bound to the current thread, so exit in finally releases it even when
		// a script throws.
		org.mozilla.javascript.Context js = org.mozilla.javascript.Context.enter();
		try {
			Scriptable scope = js.initStandardObjects();
			// A minimal document: only location.search, body.style and getElementsByClassName
			// returning the one line for "trans" exist, so page.js fails if it touches anything
			// else.
			js.evaluateString(scope, "var location = {search: '" + query + "'}, line = {style: {display: 'block'}};"
					+ "var document = {body: {style: {}}, getElementsByClassName: function (c) { return c == 'trans' ? [line] : []; }};",
					"page", 1, null);
			js.evaluateString(scope, read("page.js"), "page.js", 1, null);
			return js.evaluateString(scope, "document.body.style.fontSize + ' ' + line.style.display", "result", 1, null).toString();
		} finally {
			org.mozilla.javascript.Context.exit();
		}
	}

	@Test
	public void theInterstitialShowsAtMostOnceAnInterval() {
		// The first reader shows its interstitial; the second, opened straight after, falls within
		// the interval, so the count stays 1.
		open(constants.c_Aarti_Gurmukhi);
		assertEquals(1, countLogs("Ads", "show interstitial"));
		open(constants.c_Aarti_Hindi);
		assertEquals(1, countLogs("Ads", "show interstitial"));
	}

	@Test
	public void anInterstitialLoadedAfterPauseIsNotShown() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", constants.c_Ardas_Gurmukhi);
		// The posted ad load completes only when the looper idles, which happens after pause, so
		// the ad is logged as loaded but never shown.
		Robolectric.buildActivity(MainActivity.class, intent).create().start().resume().pause();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, countLogs("Ads", "loaded interstitial"));
		assertEquals(0, countLogs("Ads", "show interstitial"));
	}

	@Test
	public void theReaderSendsItsScreenView() {
		open(constants.c_Aarti_Gurmukhi);
		// Exactly one hit is logged for the reader's screen name.
		assertEquals(1, countLogs("Analytics", "Main Screen - DailyPrayer"));
		MyApps_Analytics app = (MyApps_Analytics) RuntimeEnvironment.getApplication();
		// Compared by identity: getTracker must return the cached object both times.
		assertTrue(app.getTracker(MyApps_Analytics.TrackerName.APP_TRACKER) == app.getTracker(MyApps_Analytics.TrackerName.APP_TRACKER));
	}

	@Test
	public void spToPixelsUsesTheScaledDensityCutToAWholeNumber() {
		// 15 sp times a scaledDensity of 1.5 is 22.5 px, and the whole-number part, 22, is
		// expected.
		RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().scaledDensity = 1.5f;
		assertEquals(22, (int) MyFunctions.spToPixels(RuntimeEnvironment.getApplication(), 15));
	}
}
