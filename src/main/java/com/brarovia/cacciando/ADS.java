package com.brarovia.cacciando;

/**
 * Ad unit ids that MainActivity reads for the interstitial and the banner.
 */
public class ADS {
	
	public static final String keyInterstatial		= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; //ad unit id per un'applicazione
	public static final String keyBanner			= "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY"; //ad unit id per un'applicazione
	
}
