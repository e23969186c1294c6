// Stand-in for Google Mobile Ads (an ad service, not served here): no ad is fetched.
package com.google.android.gms.ads;

public class AdRequest {
	
	public static final String DEVICE_ID_EMULATOR = "emulator";
	
	public static class Builder {
		
		/**
		 * The device id is ignored here. Google Mobile Ads records it as a test device.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}
		
		public AdRequest build() {
			return new AdRequest();
		}
	}
	
}
