/*
 * Stand-in for Google's mobile ads service, which no registry here serves: a request that asks
 * for nothing and is never sent anywhere.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		/**
		 * This stub ignores the id, unlike the real builder, which records a test device.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
