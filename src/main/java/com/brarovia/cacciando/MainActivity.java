/*
 * Hosts the animal card list in the main container and the menu list in the left drawer, sets up
 * the action bar, and starts loading an interstitial and a banner ad. The details dialog calls
 * displayInterstitial each time it is created. The interstitial is shown only from the second such
 * call that finds the ad loaded.
 */
package com.brarovia.cacciando;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends SherlockFragmentActivity {
	
	AdView banner;
	InterstitialAd interstitial;
	boolean afterFirstRun = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);

		// On recreation the fragment manager restores both fragments itself, so adding them again
		// would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
			.add(R.id.container, new AnimalsCardsListFragment())
			.add(R.id.left_drawer,new MenuListFragment())
			.commit();
		}

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_bird);
		getSupportActionBar().setTitle("TUTTI I RICHIAMI");
		
		// Create the interstitial.
		interstitial = new InterstitialAd( this );
		interstitial.setAdUnitId( ADS.keyInterstatial );
		
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd( adRequest );
		
		// Create an ad.
		banner = new AdView(this);
		banner.setAdSize(AdSize.BANNER);
		banner.setAdUnitId(ADS.keyBanner);

		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout) findViewById(R.id.linear_layout);
	    layout.addView(banner);
		
		// The emulator and the listed device receive test ads for this banner request only; the
		// interstitial request has none.
		AdRequest adRequestBanner = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		.build();
		
		// Start loading the ad in the background.
		banner.loadAd(adRequestBanner);
	}

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
        	// The first call with a loaded ad only sets the flag; calls made before the ad loads
        	// do not count.
        	if(afterFirstRun){
        		interstitial.show();
        	} else {
        		afterFirstRun = true;
        	}
		}
	}

}
