/*
 * Robolectric tests of the livegurbani stream screen. Each test opens the screen and presses play,
 * then drives preparation, errors or lifecycle steps. It then checks the player state, the wait
 * dialog, the error alert, and the enabled state and image of both buttons. The stream info must
 * be registered before the activity creates its player, because ShadowMediaPlayer looks media up
 * by data source. The create listener captures whichever MediaPlayer the activity makes, so a test
 * can query it and fire its callbacks.
 */
package com.calvatro.dailyprayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/** ShadowMediaPlayer stands in for the stream's server: no network is called. */
@RunWith(RobolectricTestRunner.class)
public class LiveGurbaniTest {
	/**
	 * Must equal the data source the activity sets; registered info and exceptions are looked up
	 * by this DataSource.
	 */
	private final DataSource stream = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("http://sgpc.net:8000/"));
	private final ActivityController<livegurbani> controller = Robolectric.buildActivity(livegurbani.class);
	private livegurbani activity;
	private ImageButton play;
	private ImageButton stop;
	private MediaPlayer player;

	@Before
	public void openTheScreen() {
		// A one-hour stream of 3600000 ms whose preparation takes 500 ms of simulated time.
		ShadowMediaPlayer.addMediaInfo(stream, new ShadowMediaPlayer.MediaInfo(3600000, 500));
		// player stays null until the activity creates a MediaPlayer.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		// setup runs create, start and resume, so both buttons exist for the lookups below.
		activity = controller.setup().get();
		play = activity.findViewById(R.id.btnPlay);
		stop = activity.findViewById(R.id.btnPause);
	}

	private void prepare() {
		// Moves the main looper forward by the 500 ms preparation delay registered above, so the
		// prepared callback runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private static int image(ImageButton button) {
		// Identifies a button's image by the drawable resource it was created from.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	/**
	 * The idle layout: play enabled with its normal image, stop disabled with its pressed image.
	 */
	private void assertStopped() {
		assertTrue(play.isEnabled());
		assertEquals(R.drawable.btn_play, image(play));
		assertFalse(stop.isEnabled());
		assertEquals(R.drawable.img_btn_pause_pressed, image(stop));
	}

	@Test
	public void playBuffersThenPlays() {
		assertEquals(R.drawable.btn_play, image(play));
		assertEquals(R.drawable.img_btn_pause_pressed, image(stop));
		play.performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		assertEquals("Please wait... we are trying to buffer audio input", shadowOf((ProgressDialog) wait).getMessage());
		// Still preparing, so nothing is playing yet.
		assertFalse(player.isPlaying());

		prepare();
		// After preparation the stream plays, the dialog is gone, and the buttons swap roles and
		// images.
		assertTrue(player.isPlaying());
		assertFalse(wait.isShowing());
		assertFalse(play.isEnabled());
		assertEquals(R.drawable.img_btn_play_pressed, image(play));
		assertTrue(stop.isEnabled());
		assertEquals(R.drawable.btn_pause, image(stop));
	}

	@Test
	public void stopStopsAndLeavingTheScreenStopsToo() {
		play.performClick();
		prepare();
		stop.performClick();
		// Stop leaves the player STOPPED, not released, and puts the buttons back in the idle
		// layout.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
		assertStopped();

		play.performClick();
		prepare();
		assertTrue(player.isPlaying());
		// Pausing and stopping the activity stops playback; only destroy releases the player,
		// which then reaches END.
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void anUnknownErrorShowsTheAlert() {
		play.performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		// Fires the error listener as the player would on an unknown failure, before preparation
		// completes.
		shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Error Occurred", shadowOf(alert).getTitle());
		assertEquals("Error occurred while downloading gurbani. Please check for valid Internet connection.", shadowOf(alert).getMessage());
		assertFalse(wait.isShowing());
	}

	@Test
	public void aServerThatDiesTakesDownTheWaitDialog() {
		play.performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		// A server-died error dismisses the wait dialog and re-enables play; this test checks no
		// alert.
		shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
		assertFalse(wait.isShowing());
		assertTrue(play.isEnabled());
	}

	@Test
	public void aStreamThatCannotBeSetLeavesTheScreenUsable() {
		// Setting this stream as data source now throws IOException, so playback never starts: no
		// wait dialog is shown, play stays enabled and the activity keeps running.
		ShadowMediaPlayer.addException(stream, new IOException("unreachable"));
		play.performClick();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(play.isEnabled());
		assertFalse(activity.isFinishing());
	}
}
