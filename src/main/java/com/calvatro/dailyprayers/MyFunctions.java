/*
 * Keeps the last page read for each content type in a static, in-process list, and provides static
 * helpers for banner ads, spacing interstitial ads in time and converting sp to pixels.
 * MainActivity reads a record with GetLastUsedTypeInfo and seeds one with AddTypeInfo. The records
 * returned are the list's own objects, so callers that change them change the stored state.
 */
package com.calvatro.dailyprayers;

import android.content.Context;
import android.net.ParseException;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyFunctions {
	/**
	 * Non-static inner class, so it can only be created through a MyFunctions instance; sType ""
	 * with page -1 marks a record that was not found.
	 */
	public class ContentType{
		public String sType = "";
		public Integer nLastReadPage = -1;
	}
	
	/**
	 * Static, so it is shared by all MyFunctions instances and kept only in memory, never in
	 * preferences.
	 */
	private static List<ContentType> lstContentInMemory = new ArrayList<ContentType>();
	
	/**
	 * The banner container becomes visible only once an ad has loaded; until then it keeps its
	 * layout visibility.
	 */
	public static void ShowBannerAd(Context context, AdView adView, final LinearLayout lytBanner, String admob_key){
	    adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(admob_key);
        lytBanner.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            	lytBanner.setVisibility(View.VISIBLE);
            }
        });
	}

	/**
	 * Scans the whole list without stopping, so if duplicates exist the last match wins; with no
	 * match it returns a new record that is not added to the list.
	 */
	public ContentType GetLastUsedTypeInfo(String sContentType){
		ContentType objResult = new ContentType();
		// Check for last read page number
		for (ContentType objType : lstContentInMemory) {
			if (objType.sType.equals(sContentType)){
				objResult = objType;
			}
		}
		return objResult;
	}
	
	/**
	 * For an existing type, each matching slot is replaced by a new object, so objects handed out
	 * earlier are no longer in the list. A new type gets one appended record.
	 */
	public void AddTypeInfo(String sContentType, Integer nLastReadPage){
		if (ValueAlreadyExists(sContentType)){
			Integer n = 0;
			while (n < lstContentInMemory.size()){
				if (lstContentInMemory.get(n).sType.equals(sContentType)){
					ContentType obj = new ContentType();
					obj.sType = sContentType;
					obj.nLastReadPage = nLastReadPage;
					lstContentInMemory.set(n, obj);
				}
				n++;
			}
			// Value exists - update it
			for (ContentType objType : lstContentInMemory) {
				if (objType.sType.equals(sContentType)){
					objType.nLastReadPage = nLastReadPage;
				}
			}
		}else{
			ContentType obj = new ContentType();
			obj.sType = sContentType;
			obj.nLastReadPage = nLastReadPage;
			lstContentInMemory.add(obj);
		}
	}
	
	private Boolean ValueAlreadyExists(String sContentType){
		Boolean resultFound = false;
		
		for (ContentType objType : lstContentInMemory) {
			if (objType.sType.equals(sContentType)){
				resultFound = true;
			}
		}
		return resultFound;
	}
	
	private static Date dtLastAdServeOn = null;
	/**
	 * The first call seeds the last time to one day earlier, making the gap about 1440 minutes, so
	 * the ad is shown unless the ad_time_difference_min resource is larger. Minutes are truncated,
	 * so 89 seconds counts as 1. The current time is recorded only when true is returned.
	 */
	public static Boolean CheckForLastAdTime(Context context){
		Boolean bShowAd = true;
		
		Date dtCurrentDateTime = new Date();
		if (dtLastAdServeOn == null)
		{
			// No last ad serve time. Assume one day before now as previous ad time
			dtLastAdServeOn = new Date();
			Calendar c = Calendar.getInstance(); 
			c.setTime(dtLastAdServeOn); 
			c.add(Calendar.DATE, -1);
			dtLastAdServeOn = c.getTime();
		}
		try{
			long diffMinutes = (dtCurrentDateTime.getTime() - dtLastAdServeOn.getTime()) / (60 * 1000);
			if (diffMinutes > context.getResources().getInteger(R.integer.ad_time_difference_min)){
				bShowAd = true;
				dtLastAdServeOn = new Date();
			}else
				bShowAd = false;
		}catch(ParseException e){
			
		}
		
		return bShowAd;
	}
	
	/**
	 * For example, 16 sp at a scaledDensity of 1.5 gives 24 px; fractions are truncated.
	 */
	public static Integer spToPixels(Context context, Integer sp)
	{   
		// Get the screen's scaled density
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Convert the sp to pixels, based on scaled density
		return (int) (sp * scale);
	}
}
