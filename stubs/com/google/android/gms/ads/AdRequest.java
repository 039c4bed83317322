/*
 * Stand-in for the ad service's request (com.google.android.gms.ads), which is not rebuilt here.
 * No ad service is ever asked, so the test devices named in a request go nowhere.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/**
		 * Drops the device id, unlike the real builder, which records it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
