/*
 * Builds the prayer menu screen: a TabHost with three tabs whose content views come from the
 * layout, plus one click handler per prayer and script. Each handler opens MainActivity with an
 * Intent extra named "type" holding a constant that picks the text to show. The live kirtan
 * handler opens the livegurbani activity instead, with no extra. The handlers have the public,
 * single-View-parameter form that an android:onClick attribute in a layout requires. onCreate must
 * set the content view before the tabs are built, because the TabHost is looked up inside it.
 */
package com.calvatro.dailyprayers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

public class home extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The layout has to be inflated first. CreateTabStructure finds the TabHost and the tab
		// content ids inside it, and findViewById would return null before this call.
		setContentView(R.layout.activity_home);
		
        // Setup the tabs
        CreateTabStructure();
	}
    
    /********************************************************************** 
     * Method:      CreateTabStructure
     * Purpose:     Used to create the tab data structures 
    ***********************************************************************/
    private void CreateTabStructure()
    {
        // Populate the tab id and the content of the tab
        TabHost tabHost = findViewById(R.id.route_result_tabs);
        // setup() is required for a TabHost found by id rather than hosted in a TabActivity.
        // Without it, the tab widget and content frame are not bound and addTab fails.
        tabHost.setup();
		
	    // The tag passed to newTabSpec only identifies the tab to the TabHost; the visible label
	    // is the first argument of setIndicator. Each setContent names a view id that must already
	    // exist inside the TabHost's content frame.
	    TabHost.TabSpec spec1 = tabHost.newTabSpec("Tab 1");
	    spec1.setContent(R.id.tab1);
	    spec1.setIndicator("In Gurmukhi",
	                      this.getResources().getDrawable(R.drawable.icn_star));
        
	    TabHost.TabSpec spec2 = tabHost.newTabSpec("Tab 2");
        spec2.setContent(R.id.tab2);
        spec2.setIndicator("In Hindi",
                          this.getResources().getDrawable(R.drawable.icn_star));
	    
        TabHost.TabSpec spec3 = tabHost.newTabSpec("Tab 3");
        spec3.setContent(R.id.tab3);
        spec3.setIndicator("Live Kirtan",
                          this.getResources().getDrawable(R.drawable.icn_radio));
	    
        // Tabs appear in the order they are added. The first tab added, the Gurmukhi list, is the
        // one shown when the screen opens.
        tabHost.addTab(spec1);
        tabHost.addTab(spec2);
        tabHost.addTab(spec3);
    }

	public void btn_livegurbani_click(View view) {
		// No extra is passed because the stream screen always plays the same fixed source.
		Intent intent = new Intent(this, livegurbani.class);
		startActivity(intent);
	}

	/**
	 * Creates the specific view for an element in the tab view
	 */
	private View getTabIndicator(Context context, int title, int drawable) {
		View view = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
		TextView tv = view.findViewById(R.id.textView);
		tv.setText(title);

		return view;
	}

	/************************
	 **** Gurmukhi Files ****
	 ************************/

	public void japjisahib_gurmukhi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		// Every handler uses the same "type" key and varies only the constant. The key therefore
		// has to match the one MainActivity reads.
		intent.putExtra("type", constants.c_JapjiSahib_Gurmukhi);
		startActivity(intent);
	}
	
	public void sukhmanisahib_gurmukhi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_SukhmaniSahib_Gurmukhi);
		startActivity(intent);
	}
	
	public void rehrassahib_gurmukhi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_RehrasSahib_Gurmukhi);
		startActivity(intent);
	}
	
	public void jaapsahib_gurmukhi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_JaapSahib_Gurmukhi);
		startActivity(intent);
	}
	
	public void chaupaisahib_gurmukhi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_ChaupaiSahib_Gurmukhi);
		startActivity(intent);
	}
	
	public void kirtansohila_gurmukhi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_KirtanSohila_Gurmukhi);
		startActivity(intent);
	}
	
	public void anandsahib_gurmukhi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_AnandSahib_Gurmukhi);
		startActivity(intent);
	}
	
	public void dukhbhanjanisahib_gurmukhi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_DukhBhanjaniSahib_Gurmukhi);
		startActivity(intent);
	}
	
	public void aasadivaar_gurmukhi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_AsaDiVar_Gurmukhi);
		startActivity(intent);
	}
	
	public void tavprasad_gurmukhi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_TavPrasad_Gurmukhi);
		startActivity(intent);
	}
	
	public void ardas_gurmukhi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_Ardas_Gurmukhi);
		startActivity(intent);
	}
	
	public void aarti_gurmukhi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_Aarti_Gurmukhi);
		startActivity(intent);
	}

	/***********************
	 ***** Hindi Files *****
	 ***********************/
	
	public void japjisahib_hindi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		// The Hindi handlers mirror the Gurmukhi ones one for one, each using the _Hindi constant
		// of the same prayer. A new prayer needs a handler and a constant in each group.
		intent.putExtra("type", constants.c_JapjiSahib_Hindi);
		startActivity(intent);
	}
	
	public void sukhmanisahib_hindi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_SukhmaniSahib_Hindi);
		startActivity(intent);
	}
	
	public void rehrassahib_hindi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_RehrasSahib_Hindi);
		startActivity(intent);
	}
	
	public void jaapsahib_hindi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_JaapSahib_Hindi);
		startActivity(intent);
	}
	
	public void chaupaisahib_hindi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_ChaupaiSahib_Hindi);
		startActivity(intent);
	}
	
	public void kirtansohila_hindi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_KirtanSohila_Hindi);
		startActivity(intent);
	}
	
	public void anandsahib_hindi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_AnandSahib_Hindi);
		startActivity(intent);
	}
	
	public void dukhbhanjanisahib_hindi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_DukhBhanjaniSahib_Hindi);
		startActivity(intent);
	}
	
	public void aasadivaar_hindi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_AsaDiVar_Hindi);
		startActivity(intent);
	}

	public void tavprasad_hindi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_TavPrasad_Hindi);
		startActivity(intent);
	}

	public void ardas_hindi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_Ardas_Hindi);
		startActivity(intent);
	}

	public void aarti_hindi_click(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("type", constants.c_Aarti_Hindi);
		startActivity(intent);
	}
}
