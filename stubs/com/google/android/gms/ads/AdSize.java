// Stand-in for Google's AdMob SDK (an ad service can't be had here), with only the members the game calls.
package com.google.android.gms.ads;

/** The size of an ad in dp. */
public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
