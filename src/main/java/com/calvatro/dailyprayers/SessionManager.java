package com.calvatro.dailyprayers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the DailyPrayersPref preferences file; every setter commits synchronously.
 */
public class SessionManager {

	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;

	// Sharedpref file name
	private static final String PREF_NAME = "DailyPrayersPref";
	
	// All Shared Preferences Keys
	// Font Size Pref Key
	public static final String KEY_FONT_SIZE = "fontsize";

	// Translation Pref Key
	public static final String KEY_TRANSLATION = "translation";

	// Constructor
	public SessionManager(Context context){
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}
	
	// Store a string value
	public void setValue(String sKey, String sValue){
		// KEY_FONT_SIZE is also written as an int by setFontSize, so a string stored here makes
		// getFontSize throw ClassCastException; the same holds for KEY_TRANSLATION with
		// getTranslation. Other keys store nothing.
		if (sKey.equals(SessionManager.KEY_FONT_SIZE))
			editor.putString(KEY_FONT_SIZE, sValue);
		else if (sKey.equals(SessionManager.KEY_TRANSLATION))
			editor.putString(KEY_TRANSLATION, sValue);
		editor.commit();
	}	
	
	// Get stored string value
	public String getValue(String sKey){
		String sValue = "";
		if (sKey.equals(SessionManager.KEY_FONT_SIZE))
			sValue = pref.getString(KEY_FONT_SIZE, "");
		else if (sKey.equals(SessionManager.KEY_TRANSLATION))
			sValue = pref.getString(KEY_TRANSLATION, "");
			
		return sValue;
	}	

	// Store font size
	public void setFontSize(Integer nValue){
		editor.putInt(KEY_FONT_SIZE, nValue);
		editor.commit();
	}
	
	// Get stored font size
	public Integer getFontSize(){
		// Defaults to 0 when never set.
		return pref.getInt(KEY_FONT_SIZE, 0);
	}

	// Store translation setting
	public void setTranslation(Boolean bValue){
		editor.putBoolean(KEY_TRANSLATION, bValue);
		editor.commit();
	}
	
	// Get stored translation setting
	public Boolean getTranslation(){
		// Defaults to false when never set.
		return pref.getBoolean(KEY_TRANSLATION, false);
	}
	

}
