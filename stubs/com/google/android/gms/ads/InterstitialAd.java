// Stand-in for Google's AdMob SDK (an ad service can't be had here), with only the members the game calls.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A full-screen ad. Loading and showing finish later on the main looper, as the real one does,
 * so a listener set just after loadAd still hears onAdLoaded. Once shown it is used up. Like the
 * real one, it may be loaded and shown only on the main thread.
 */
public class InterstitialAd {

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private volatile AdListener listener;
	private volatile boolean loaded = false;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		onMainThread("loadAd");
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				AdListener l = listener;
				if (l != null)
					l.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		onMainThread("show");
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!loaded)
					return;
				loaded = false;
				Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				dialog.setContentView(new View(context));
				dialog.show();
				AdListener l = listener;
				if (l != null)
					l.onAdOpened();
			}
		});
	}

	private static void onMainThread(String method) {
		if (Looper.myLooper() != Looper.getMainLooper())
			throw new IllegalStateException(method + " must be called on the main UI thread.");
	}
}
