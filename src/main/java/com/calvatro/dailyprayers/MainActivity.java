/*
 * Shows one prayer text in a WebView, loaded from bundled HTML assets and chosen by the intent's
 * "type" extra, with page navigation for texts split into parts. onCreate looks up the last page
 * read for that type in MyFunctions' in-memory list. SetContentTypeValues then builds the asset
 * URL and the paging controls, and SetWebURL adds the stored font size and translation flag and
 * loads the page. The Prev, Next and go-to handlers repeat that sequence after changing the page
 * number. An interstitial ad is requested on create and shown only when MyFunctions' time-gap
 * check allows it.
 */
package com.calvatro.dailyprayers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	private InterstitialAd interstitial;
    private AdView adView;
	/**
	 * Set from the intent in GetLastUsedTypeData and matched against the constants in
	 * SetContentTypeValues; being static, it holds the most recently opened type for every
	 * instance.
	 */
	public static String path_Type = "";
	private Context mContext;
	private String sType = "";
	/**
	 * SetContentTypeValues sets this to a bare asset URL and SetWebURL appends query parameters to
	 * it, so it must be rebuilt before each load or the parameters would be appended again.
	 */
	private String sURL = "";
	/**
	 * Current type and page. When a record already exists this is the same object held in
	 * MyFunctions' static list, so changing nLastReadPage here also changes the remembered page.
	 */
	MyFunctions.ContentType objType = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mContext = this;
		// Must run first because SetContentTypeValues reads objType.nLastReadPage to build the URL
		// and select the spinner item.
		GetLastUsedTypeData();
		SetContentTypeValues();
		if (objType.nLastReadPage > 0)
			SetWebURL();
		startAnalytics();
		ShowInterstitialAd();
	}
	
	/**
	 * Creates and loads a new interstitial on each onCreate. The listener shows it as soon as it
	 * loads, but only when CheckForLastAdTime reports that enough minutes have passed since the
	 * last ad shown.
	 */
	private void ShowInterstitialAd() {
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getString(R.string.admob_key_interstitial));
	    
	    AdRequest adRequest = new AdRequest.Builder().build();
	     
	     // Prepare the Interstitial Ad Listener
	     interstitial.setAdListener(new AdListener() {
	    	 @Override
	    	 public void onAdLoaded() {
	    		if (MyFunctions.CheckForLastAdTime(mContext))
	    			displayInterstitial();  
	      }
	    });
	     
	    // Load Interstitial ad
	    interstitial.loadAd(adRequest);
	}
	
	/**
	 * Does nothing if the field was cleared or the ad has not finished loading.
	 */
	public void displayInterstitial() {
	  if (interstitial != null) {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
	}

	@Override
	public void onPause() {
		// With the reference dropped, an ad that finishes loading after the activity leaves the
		// foreground is not shown, because displayInterstitial checks for null.
		if (interstitial != null){
			interstitial = null;
		}
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		if (interstitial != null)
			interstitial = null;
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		if (interstitial != null)
			interstitial = null;
		super.onStop();
	}
	
	/**
	 * Sends one screen-view hit on the application-wide tracker; the cast throws unless the
	 * Application object is a MyApps_Analytics.
	 */
	private void startAnalytics() {
		Tracker t = ((MyApps_Analytics) getApplication())
		  .getTracker(MyApps_Analytics.TrackerName.APP_TRACKER);
		t.setScreenName("Main Screen - DailyPrayer");
		t.send(new HitBuilders.AppViewBuilder().build());
	}
	
	/**
	 * If no record exists, GetLastUsedTypeInfo returns a new object with sType "" and page -1. A
	 * page-1 record is added to the list, but objType stays a separate object, so changes to it
	 * are not stored until a later call fetches the list entry itself.
	 */
	private void GetLastUsedTypeData(){
		MyFunctions objFunctions = new MyFunctions(); 
		Intent intent = getIntent();
		path_Type = intent.getStringExtra("type");
		objType = objFunctions.GetLastUsedTypeInfo(path_Type);
		
		// Means no previous data found. Add basic info in memory
		if (objType.sType == ""){
			objFunctions.AddTypeInfo(path_Type, 1);
			objType.sType = path_Type;
			objType.nLastReadPage = 1; 
		}
		
		// Values below 1, such as the -1 default, become 1; there is no upper bound applied here.
		if (objType.nLastReadPage <= 1)
			objType.nLastReadPage = 1;
	}

	
	private void SetContentTypeValues(){
		int nTotalPages = 1;
		Boolean showPaging = false;
		sURL = "";
		if (path_Type.equals(constants.c_Aarti_Gurmukhi)){
			sURL = "file:///android_asset/gurmukhi/aarti.htm";
		}else if (path_Type.equals(constants.c_AnandSahib_Gurmukhi)){
			showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.anandsahib_gurmukhi_count);
			sURL = "file:///android_asset/gurmukhi/anandsahib/part" + Integer.toString(objType.nLastReadPage) + ".htm";
    	}else if (path_Type.equals(constants.c_Ardas_Gurmukhi)){
    		sURL = "file:///android_asset/gurmukhi/ardas.htm";
    	}else if (path_Type.equals(constants.c_AsaDiVar_Gurmukhi)){
    		showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.asadivaar_gurmukhi_count);
    		sURL = "file:///android_asset/gurmukhi/asadivaar/part" + Integer.toString(objType.nLastReadPage) + ".htm";
    	}else if (path_Type.equals(constants.c_ChaupaiSahib_Gurmukhi)){
    		sURL = "file:///android_asset/gurmukhi/chaupaisahib.htm";
    	}else if (path_Type.equals(constants.c_DukhBhanjaniSahib_Gurmukhi)){
    		showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.dukhbhanjanisahib_gurmukhi_count);
    		sURL = "file:///android_asset/gurmukhi/dukhbhanjanisahib/part" + Integer.toString(objType.nLastReadPage) + ".htm";
    	}else if (path_Type.equals(constants.c_JaapSahib_Gurmukhi)){
    		showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.jaapsahib_gurmukhi_count);
    		sURL = "file:///android_asset/gurmukhi/jaapsahib/part" + Integer.toString(objType.nLastReadPage) + ".htm";
    	}else if (path_Type.equals(constants.c_JapjiSahib_Gurmukhi)){
    		showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.japjisahib_gurmukhi_count);
    		sURL = "file:///android_asset/gurmukhi/japjisahib/part" + Integer.toString(objType.nLastReadPage) + ".htm";
    	}else if (path_Type.equals(constants.c_KirtanSohila_Gurmukhi)){
    		sURL = "file:///android_asset/gurmukhi/kirtansohila.htm";
    	}else if (path_Type.equals(constants.c_RehrasSahib_Gurmukhi)){
    		showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.rehrassahib_gurmukhi_count);
    		sURL = "file:///android_asset/gurmukhi/rehrassahib/part" + Integer.toString(objType.nLastReadPage) + ".htm";
    	}else if (path_Type.equals(constants.c_SukhmaniSahib_Gurmukhi)){
    		showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.sukhmanisahib_gurmukhi_count);
    		sURL = "file:///android_asset/gurmukhi/sukhmanisahib/part" + Integer.toString(objType.nLastReadPage) + ".htm";
    	}else if (path_Type.equals(constants.c_TavPrasad_Gurmukhi)){
    		sURL = "file:///android_asset/gurmukhi/tavprasad.htm";
    	}else if (path_Type.equals(constants.c_Aarti_Hindi)){
			sURL = "file:///android_asset/hindi/aarti.htm";
		}else if (path_Type.equals(constants.c_AnandSahib_Hindi)){
			showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.anandsahib_hindi_count);
			sURL = "file:///android_asset/hindi/anandsahib/part" + Integer.toString(objType.nLastReadPage) + ".htm";
		}else if (path_Type.equals(constants.c_Ardas_Hindi)){
			sURL = "file:///android_asset/hindi/ardas.htm";
		}else if (path_Type.equals(constants.c_AsaDiVar_Hindi)){
			showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.asadivaar_hindi_count);
			sURL = "file:///android_asset/hindi/asadivaar/part" + Integer.toString(objType.nLastReadPage) + ".htm";
		}else if (path_Type.equals(constants.c_ChaupaiSahib_Hindi)){
			sURL = "file:///android_asset/hindi/chaupaisahib.htm";
		}else if (path_Type.equals(constants.c_DukhBhanjaniSahib_Hindi)){
			showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.dukhbhanjanisahib_hindi_count);
			sURL = "file:///android_asset/hindi/dukhbhanjanisahib/part" + Integer.toString(objType.nLastReadPage) + ".htm";
		}else if (path_Type.equals(constants.c_JaapSahib_Hindi)){
			showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.jaapsahib_hindi_count);
			sURL = "file:///android_asset/hindi/jaapsahib/part" + Integer.toString(objType.nLastReadPage) + ".htm";
		}else if (path_Type.equals(constants.c_JapjiSahib_Hindi)){
			showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.japjisahib_hindi_count);
			sURL = "file:///android_asset/hindi/japjisahib/part" + Integer.toString(objType.nLastReadPage) + ".htm";
		}else if (path_Type.equals(constants.c_KirtanSohila_Hindi)){
			sURL = "file:///android_asset/hindi/kirtansohila.htm";
		}else if (path_Type.equals(constants.c_RehrasSahib_Hindi)){
			showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.rehrassahib_hindi_count);
			sURL = "file:///android_asset/hindi/rehrassahib/part" + Integer.toString(objType.nLastReadPage) + ".htm";
		}else if (path_Type.equals(constants.c_SukhmaniSahib_Hindi)){
			showPaging = true;
			nTotalPages = getResources().getInteger(R.integer.sukhmanisahib_hindi_count);
			sURL = "file:///android_asset/hindi/sukhmanisahib/part" + Integer.toString(objType.nLastReadPage) + ".htm";
		}else if (path_Type.equals(constants.c_TavPrasad_Hindi)){
			sURL = "file:///android_asset/hindi/tavprasad.htm";
		}
		LinearLayout lytPagingContainer_web = findViewById(R.id.lytPagingContainer_web);
		TextView lblPrev = findViewById(R.id.lblPrev);  
		TextView lblNext = findViewById(R.id.lblNext); 
		Spinner spnGotoPage = findViewById(R.id.spnGotoPage);
		// Rebuilds the spinner on every call with one "Page n" item per part, so a count of 5
		// gives Page 1 to Page 5. The selection index is the page minus 1, so page 3 selects
		// position 2.
		if (showPaging == true){
			lytPagingContainer_web.setVisibility(View.VISIBLE);
			List<String> lstItems = new ArrayList<String>();
			for (Integer n = 1; n <= nTotalPages; n++) {
				lstItems.add("Page " + Integer.toString(n));
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lstItems);
			spnGotoPage.setAdapter(adapter);
			spnGotoPage.setSelection(objType.nLastReadPage -1);
			// With 5 parts, page 1 hides Prev, page 5 hides Next, and pages 2 to 4 show both.
			if (objType.nLastReadPage <= 1){
				// Hide prev page
				lblPrev.setVisibility(View.INVISIBLE);
				lblNext.setVisibility(View.VISIBLE);
			}else if (objType.nLastReadPage >= nTotalPages){
				// Hide next page
				lblPrev.setVisibility(View.VISIBLE);
				lblNext.setVisibility(View.INVISIBLE);
			}else{ // Show both prev and next page
				lblPrev.setVisibility(View.VISIBLE);
				lblNext.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Reconfigures the WebView on every call. Setting a WebViewClient keeps link navigation inside
	 * this view instead of handing it to another app.
	 */
	private void SetWebURL(){
		SessionManager sManager = new SessionManager(MainActivity.this);
		
		try{ 
	    	WebView myWebView = findViewById(R.id.webView1);

	    	WebSettings webSettings = myWebView.getSettings();
	    	
	    	webSettings.setJavaScriptEnabled(true);
	    	webSettings.setBuiltInZoomControls(true);
	        myWebView.requestFocusFromTouch();
	        myWebView.setWebViewClient(new WebViewClient());
	        myWebView.setWebChromeClient(new WebChromeClient());

	        myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  
	        // Appends to whatever sURL holds, so it relies on SetContentTypeValues having just
	        // reset it. Example with no stored settings: part3.htm?type=0&trans=0, since the font
	        // size defaults to 0 and translation to false.
	        sURL = sURL + "?type=" + sManager.getFontSize().toString(); // font size
	        sURL = sURL + "&trans=" + ((sManager.getTranslation() == true) ? "1" : "0"); // translation
	        
	    	myWebView.loadUrl(sURL);	        
		}catch(ParseException e){
			
		}
	}
	
	/**
	 * Re-reading makes objType the list entry, so the decrement is remembered for this type for as
	 * long as the static list lives; Prev is hidden on page 1.
	 */
	public void lblPrev_Click(View view) {
		GetLastUsedTypeData();
		objType.nLastReadPage -= 1;
		SetContentTypeValues();
		SetWebURL();
	}
	
	/**
	 * Same sequence as lblPrev_Click, one page forward; Next is hidden on the last page, which
	 * keeps the page within the part count.
	 */
	public void lblNext_Click(View view) {
		GetLastUsedTypeData();
		objType.nLastReadPage += 1;
		SetContentTypeValues();
		SetWebURL();
	}
	
	public void lblGoToPage_Click(View view) {
		Spinner spnGotoPage = findViewById(R.id.spnGotoPage);  
		GetLastUsedTypeData();
		// Spinner positions are zero-based, so position 0 becomes page 1.
		objType.nLastReadPage  = spnGotoPage.getSelectedItemPosition() + 1;
		SetContentTypeValues();
		SetWebURL();
	}

}
