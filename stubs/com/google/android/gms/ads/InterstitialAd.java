// Stand-in for Google Mobile Ads (an ad service, not served here): loading makes it loaded; show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	
	String adUnitId;
	boolean loaded = false;
	
	public InterstitialAd(Context context) {
	}
	
	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}
	
	public void loadAd(AdRequest request) {
		loaded = true;
	}
	
	public boolean isLoaded() {
		return loaded;
	}
	
	public void show() {
		Log.i("InterstitialAd", "show " + adUnitId);
	}
	
}
