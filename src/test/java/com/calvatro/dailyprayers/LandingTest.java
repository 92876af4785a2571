/*
 * Robolectric tests of the landing activity. The font-size spinner and the translation toggle both
 * read from and write to SessionManager; the Start and Share buttons start their intents; the
 * banner, the +1 button and the share image are checked through the container's visibility, log
 * lines and the written file. SessionManager's values outlive each activity within a test, so a
 * test can store settings, reopen the screen and see them applied. The static click helper is also
 * used by MainActivityTest.
 */
package com.calvatro.dailyprayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {
	/**
	 * Uses the same stored settings as the activity, so a test can set values before open() and
	 * read what the screen wrote after.
	 */
	private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

	private static landing open() {
		// Each call builds a new activity, so onCreate reads whatever SessionManager holds at that
		// moment.
		return Robolectric.buildActivity(landing.class).setup().get();
	}

	private static int fontSize(Activity activity) {
		return ((Spinner) activity.findViewById(R.id.spn_font_size)).getSelectedItemPosition();
	}

	/** Clicks the view that shows the text, as a user would. */
	static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Searches the whole window. found.get(0) throws when no view shows the text, and the
		// assertion fails when the first match has no click listener, since performClick then
		// returns false.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertTrue(text, found.get(0).performClick());
	}

	@Test
	public void opensWithTheDefaultSizeWhenNoneIsStored() {
		landing activity = open();
		Spinner spinner = activity.findViewById(R.id.spn_font_size);
		// Five sizes at positions 0 to 4, from X-Small to X-Large.
		assertEquals(5, spinner.getCount());
		assertEquals("X-Small", spinner.getItemAtPosition(0));
		assertEquals("X-Large", spinner.getItemAtPosition(4));
		// With nothing stored, both the spinner position and the stored value must equal this
		// resource default.
		int byDefault = activity.getResources().getInteger(R.integer.default_font_size);
		assertEquals(byDefault, fontSize(activity));
		assertEquals(byDefault, (int) session.getFontSize());
		// Translation starts off.
		assertFalse(((ToggleButton) activity.findViewById(R.id.tgl_translation)).isChecked());
	}

	@Test
	public void opensWithTheStoredSettings() {
		session.setFontSize(4);
		session.setTranslation(true);
		landing activity = open();
		assertEquals(4, fontSize(activity));
		assertTrue(((ToggleButton) activity.findViewById(R.id.tgl_translation)).isChecked());

		// A position past the five sizes is not applied
		session.setFontSize(5);
		// Position 5 is outside 0 to 4, so the spinner stays on position 0, as if X-Small had been
		// chosen.
		assertEquals(0, fontSize(open()));

		// The first size is kept, and translation with it
		session.setFontSize(0);
		activity = open();
		assertEquals(0, fontSize(activity));
		assertTrue(((ToggleButton) activity.findViewById(R.id.tgl_translation)).isChecked());
	}

	@Test
	public void choosingASizeStoresItsPosition() {
		landing activity = open();
		((Spinner) activity.findViewById(R.id.spn_font_size)).setSelection(3);
		// The selection reaches its listener through a posted message, so the main looper is idled
		// before the stored value is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, (int) session.getFontSize());
	}

	@Test
	public void theToggleStoresTranslationOnAndOff() {
		landing activity = open();
		View toggle = activity.findViewById(R.id.tgl_translation);
		// The click flips the toggle and stores the new state without any looper idle.
		toggle.performClick();
		assertTrue(session.getTranslation());
		// A second activity opened now picks up the stored true; the first toggle is then clicked
		// again, which turns it off and stores false.
		assertTrue(((ToggleButton) open().findViewById(R.id.tgl_translation)).isChecked());
		toggle.performClick();
		assertFalse(session.getTranslation());
	}

	@Test
	public void startOpensTheList() {
		landing activity = open();
		click(activity, "Start");
		// Start opens the home list screen.
		assertEquals(home.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareStartsTheShareIntent() {
		landing activity = open();
		click(activity, "Share");
		// Share goes through startActivityForResult, so its intent is in that queue rather than
		// the one getNextStartedActivity reads.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		// The shared text is the subject and the details joined by " - ".
		assertEquals(activity.getString(R.string.share_subject) + " - " + activity.getString(R.string.share_details),
				intent.getStringExtra(Intent.EXTRA_TEXT));
		// PlusShare.Builder keeps the content URL under the "content_url" extra.
		assertEquals(Uri.parse(activity.getString(R.string.app_url)), intent.getParcelableExtra("content_url"));
	}

	@Test
	public void everyResumeInitialisesThePlusOneButton() {
		ActivityController<landing> controller = Robolectric.buildActivity(landing.class).setup();
		// setup gives one resume and pause().resume() a second, so exactly two "initialize
		// <app_url> 0" lines must be logged under PlusOneButton.
		controller.pause().resume();
		String expected = "initialize " + controller.get().getString(R.string.app_url) + " 0";
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlusOneButton"))
			if (item.msg.equals(expected))
				n++;
		assertEquals(2, n);
	}

	@Test
	public void theBannerShowsOnceLoaded() {
		// Only create is run. Before the main looper runs, the banner's posted load has not
		// completed and the container is GONE; after idling, the load has completed and the
		// container is VISIBLE.
		ActivityController<landing> controller = Robolectric.buildActivity(landing.class).create();
		LinearLayout container = controller.get().findViewById(R.id.adViewCnt_lnd);
		assertTrue(container.getChildAt(0) instanceof AdView);
		assertEquals(View.GONE, container.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, container.getVisibility());
	}

	@Test
	public void theShareImageIsSavedAsAPngInDownloads() throws Exception {
		landing activity = open();
		ImageView image = new ImageView(activity);
		image.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		// getLocalBitmapUri writes the image's bitmap to a file in the Downloads folder and
		// returns its Uri.
		File file = new File(activity.getLocalBitmapUri(image).getPath());
		assertEquals(android.os.Environment.DIRECTORY_DOWNLOADS, file.getParentFile().getName());
		byte[] head = new byte[4];
		try (FileInputStream in = new FileInputStream(file)) {
			in.read(head);
		}
		// A PNG file starts with one byte 0x89 followed by the ASCII letters PNG, so bytes 1 to 3
		// are checked.
		assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));

		// A drawable that is not a bitmap gives null instead of a file.
		image.setImageDrawable(new ColorDrawable(0xFF000000));
		assertNull(activity.getLocalBitmapUri(image));
	}

	@Test
	public void sessionKeepsStringsForItsTwoKeysOnly() {
		// setValue and getValue act on the two known keys only; a value set for any other key is
		// not kept and reads back as an empty string.
		session.setValue(SessionManager.KEY_FONT_SIZE, "12");
		session.setValue(SessionManager.KEY_TRANSLATION, "yes");
		session.setValue("other", "x");
		assertEquals("12", session.getValue(SessionManager.KEY_FONT_SIZE));
		assertEquals("yes", session.getValue(SessionManager.KEY_TRANSLATION));
		assertEquals("", session.getValue("other"));
	}
}
