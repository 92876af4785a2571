package com.calvatro.dailyprayers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.PlusShare;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class landing extends Activity {
	private Context _context;
	
	private AdView adView;

	// The +1 button
	PlusOneButton mPlusOneButton;
	private static final int PLUS_ONE_REQUEST_CODE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_landing);

		// Kept so the anonymous spinner listener can reach the Activity, since inside it `this` is
		// the listener.
		_context = this;

		//Set Values
		SetFormValues();

		//Set preferences
		SetPreferences();

		LinearLayout adviewcnt = findViewById(R.id.adViewCnt_lnd);
		MyFunctions.ShowBannerAd(this, adView, adviewcnt, getString(R.string.admob_key_banner));

		// Find the PlusOneButton
		mPlusOneButton = findViewById(R.id.plus_one_button);
	}

	/**
	 * Must run before SetPreferences. Until the adapter is set, getCount is 0 and the stored
	 * selection there is skipped.
	 */
	private void SetFormValues() {
		// Initialize the spinners
		Spinner spn_font_size = findViewById(R.id.spn_font_size);
		// Spinner contents
		List<String> labels = new ArrayList<String>();
		// The list order defines positions 0 to 4, and the position is what gets stored.
		// Reordering labels changes the meaning of stored values.
		labels.add(getString(R.string.font_size_x_small));
		labels.add(getString(R.string.font_size_small));
		labels.add(getString(R.string.font_size_medium));
		labels.add(getString(R.string.font_size_large));
		labels.add(getString(R.string.font_size_x_large));

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, labels);
		// Drop down layout style
		dataAdapter.setDropDownViewResource(R.layout.spinner_layout);

		// attaching data adapter to spinner
		spn_font_size.setAdapter(dataAdapter);

		// Android also calls this once on first layout and after setSelection, so the current
		// position is saved even without a user choice.
		spn_font_size.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
				// Get the session manager
				SessionManager sManager = new SessionManager(_context);

				//Save the selection
				sManager.setFontSize(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {}
		});
	}

	private void SetPreferences() {
		// Font Details
		Integer nFontSize = 0;

		// Get the session manager
		SessionManager sManager = new SessionManager(this);

		// Get the values from the fields
		Spinner spn_font_size = findViewById(R.id.spn_font_size);
		ToggleButton tgl_translation = findViewById(R.id.tgl_translation);

		// With no saved size yet, the defaults are stored.
		if (!sManager.pref.contains(SessionManager.KEY_FONT_SIZE)) {
			//Set default values in the session manager
			nFontSize = getResources().getInteger(R.integer.default_font_size);
			// The default is stored as a position. It is applied only if it is below the spinner
			// count, which is 5.
			sManager.setFontSize(nFontSize);

			sManager.setTranslation(false);
		}
		if (sManager.getTranslation().equals(false)) {
			sManager.setTranslation(false);
		}

		nFontSize = sManager.getFontSize();

		//Set values to Form Fields
		tgl_translation.setChecked(sManager.getTranslation());

		// Only the upper bound is checked. An out-of-range value leaves the spinner at its current
		// selection.
		if (nFontSize < spn_font_size.getCount()) {
			spn_font_size.setSelection(nFontSize);
		}
	}

    public void onToggleClicked(View view) {
    	SessionManager sManager = new SessionManager(this);
    	
        // Is the toggle on?
        boolean on = ((ToggleButton) view).isChecked();
        
        if (on) {
        	// Enable Translation
        	sManager.setTranslation(true);
        } else {
        	// Disable Translation
        	sManager.setTranslation(false);
        }
    }
    
	public void btn_start_click(View view) {
		Intent intent = new Intent(this, home.class);
		startActivity(intent);
	}


	/****************************
	 *** Start: Sharing Stuff ***
	 ****************************/
	@Override
	protected void onResume() {
		super.onResume();

		// Refresh the state of the +1 button each time the activity receives focus.
		String URL = getString(R.string.app_url);
		mPlusOneButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
	}

	public void btn_share_click(View v) {
		// The shared text is "subject - details", followed by the app URL as content.
		Intent shareIntent = new PlusShare.Builder(this)
				.setType("text/plain")
				.setText(getString(R.string.share_subject) + " - " + getString(R.string.share_details))
				.setContentUrl(Uri.parse(getString(R.string.app_url)))
				.getIntent();
		startActivityForResult(shareIntent, 0);
	}

	/**
	 * Returns null when the drawable is not a BitmapDrawable or when writing fails. Each call
	 * writes a new timestamped file, and none are removed here.
	 */
	public Uri getLocalBitmapUri(ImageView imageView) {
		// Extract Bitmap from ImageView drawable
		Drawable drawable = imageView.getDrawable();
		Bitmap bmp = null;
		if (drawable instanceof BitmapDrawable){
			bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		} else {
			return null;
		}

		// Store image to the public downloads directory
		Uri bmpUri = null;
		try {
			File file = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
			// Creates the Downloads folder if absent, so the FileOutputStream open does not fail
			// on a missing directory.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 90 is ignored.
			bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.close();
			bmpUri = Uri.fromFile(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmpUri;
	}
	/****************************
	 *** End: Sharing Stuff ***
	 ****************************/
}
