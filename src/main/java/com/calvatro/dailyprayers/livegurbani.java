/*
 * Streams a live audio feed through one MediaPlayer held in mp, with play and pause buttons whose
 * images and enabled flags show which action is available. Pressing play creates or resets the
 * player, points it at a fixed stream address and prepares it asynchronously while a progress
 * dialog is shown. onPrepared then starts playback and closes the dialog. The pause button and
 * onStop both call stop(), which halts the player but keeps it, and onDestroy releases it.
 * Buffering info and errors both end up in onError, which shows or dismisses the shared
 * progressDialog.
 */
package com.calvatro.dailyprayers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

public class livegurbani extends Activity
	implements
		MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener,
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnInfoListener {
	private ImageButton play;
	private ImageButton pause;
	Dialog progressDialog;
	private String TAG = getClass().getSimpleName();
	/**
	 * Created on the first play and reused afterwards; it stays null until then, so stop and
	 * onDestroy check it first.
	 */
	private MediaPlayer mp = null;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.livegurbani);
		play = findViewById(R.id.btnPlay);
		pause = findViewById(R.id.btnPause);
		
		play.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				play();
			}
		});
		
		pause.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The pause button stops the stream rather than pausing it. The next play then
				// resets the player and opens a new connection.
				stop();
			}
		});
	}
	
	private void pause() {
		play.setImageResource(R.drawable.btn_play);
		pause.setImageResource(R.drawable.img_btn_pause_pressed);
		play.setEnabled(true);
		pause.setEnabled(false);
		if (mp != null) mp.pause();
	}
	
	private void stop() {
		play.setImageResource(R.drawable.btn_play);
		pause.setImageResource(R.drawable.img_btn_pause_pressed);
		play.setEnabled(true);
		pause.setEnabled(false);
		if (mp != null) mp.stop();
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	}
	
	@Override
	protected void onStop() {
		stop();
		super.onStop();
	}

	private void play() {
	    Uri myUri = Uri.parse("http://sgpc.net:8000/");

	    try {
	        // A player used before must be stopped and reset to the idle state, because
	        // setDataSource is only allowed there. The buttons also return to the stopped look
	        // until onPrepared runs.
	        if ( mp == null ) {
	            mp = new MediaPlayer();
	        } else {
	    		play.setImageResource(R.drawable.btn_play);
	    		pause.setImageResource(R.drawable.img_btn_pause_pressed);
	    		play.setEnabled(true);
	    		pause.setEnabled(false);
	            mp.stop();
	            mp.reset();
	        }
	        mp.setDataSource(this, myUri); // Go to Initialized state
	        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

	        mp.setOnPreparedListener(this);
	        mp.setOnBufferingUpdateListener(this);
	        mp.setOnErrorListener(this);
	        mp.setOnInfoListener(this);
	        // onPrepared runs later and starts playback. The dialog below stays up until then or
	        // until an error.
	        mp.prepareAsync(); // prepare async to not block main thread

	        // The dialog is created after prepareAsync returns. onPrepared is delivered to this
	        // same thread, so it cannot run before the dialog exists.
	        progressDialog = ProgressDialog.show(this, "", "Please wait... we are trying to buffer audio input", true);

	        Log.d(TAG, "LoadClip Done");
	    } catch (Throwable t) {
	        // Any setup failure is only logged, and the progress dialog is then not shown.
	        Log.d(TAG, t.toString());
	    }
	}
	
	// Called when MediaPlayer is ready
	@Override
	public void onPrepared(MediaPlayer player) {
		play.setImageResource(R.drawable.img_btn_play_pressed);
		pause.setImageResource(R.drawable.btn_pause);
		play.setEnabled(false);
		pause.setEnabled(true);
		player.start();
		progressDialog.dismiss();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		play.setImageResource(R.drawable.btn_play);
		pause.setImageResource(R.drawable.img_btn_pause_pressed);
		play.setEnabled(true);
		pause.setEnabled(false);
		stop();
		// Release frees the player's native resources. mp is not cleared afterwards, so no further
		// player call may follow in this instance.
		if (mp != null) mp.release();
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		play.setImageResource(R.drawable.btn_play);
		pause.setImageResource(R.drawable.img_btn_pause_pressed);
		play.setEnabled(true);
		pause.setEnabled(false);
        // Runs when the source ends. The player is stopped so that play can reset and reconnect
        // it.
        stop();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
	    // what carries both error codes and the buffering info codes forwarded by onInfo. Every
	    // branch except buffering start closes the progress dialog, and an unknown error also
	    // shows an alert.
	    switch (what) {
	        case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
		        progressDialog.dismiss();
		        break;
	        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
		        progressDialog.dismiss();
		        break;
	        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
		        // This replaces the stored dialog, so the matching buffering end dismisses this
		        // new one.
		        progressDialog = ProgressDialog.show(this, "", "Please wait... we are trying to buffer audio input", true);
		        break;
	        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
		        progressDialog.dismiss();
		        break;
	        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
		        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
		        dlgAlert.setMessage("Error occurred while downloading gurbani. Please check for valid Internet connection.");
		        dlgAlert.setTitle("Error Occurred");
		        dlgAlert.setPositiveButton("OK", null);
		        dlgAlert.setCancelable(true);
		        dlgAlert.create().show();
				progressDialog.dismiss();
	            break;
        	default:
        		progressDialog.dismiss();
        }

	    // The error is treated as handled
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer player, int what, int extra) {
		// Buffering is reported as info, not as an error. onError shows and takes down the dialog.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
			return onError(player, what, extra);
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		
	}
}
