package com.alralio.gameutilsanengine.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alralio.gameutilsanengine.GUtilsSharedVariables;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The maker's own interstitial: data names the package of the app it offers.
 */
public class GUtilsAdsLib {

	private final BaseGameActivity activity;
	private final String data;

	/**
	 * The scene and the shared variables are the caller's; the house ad needs neither.
	 */
	public GUtilsAdsLib(BaseGameActivity activity, Scene scene, GUtilsSharedVariables shared, String data) {
		this.activity = activity;
		this.data = data;
	}

	// Sin anuncio propio no se muestra nada
	public void doInterstitialPubli() {
		if (data.equals("")) return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setMessage("Try our other game!")
						.setPositiveButton("Get it", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + data)));
							}
						}).setNegativeButton("No, thanks", null).show();
			}
		});
	}
}
