// Stand-in for Google's AdMob SDK (an ad service can't be had here), with only the members the game calls.
package com.google.android.gms.ads;

/** Hears the events of an ad; every method does nothing unless overridden. */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}
}
