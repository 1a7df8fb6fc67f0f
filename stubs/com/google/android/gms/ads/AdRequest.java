// Stand-in for Google's AdMob SDK (an ad service can't be had here), with only the members the game calls.
package com.google.android.gms.ads;

/** An ad request. With no ad service, test devices change nothing. */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
