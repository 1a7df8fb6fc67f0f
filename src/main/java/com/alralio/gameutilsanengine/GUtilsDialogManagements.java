package com.alralio.gameutilsanengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alralio.gameutilsanengine.ads.GUtilsAdsConnection;

/**
 * Tells the player when a newer version of the app is published than the one installed.
 */
public class GUtilsDialogManagements {

	private final Context context;
	private final String appName;
	private final Activity activity;

	public GUtilsDialogManagements(Context context, String appName, Activity activity) {
		this.context = context;
		this.appName = appName;
		this.activity = activity;
	}

	/**
	 * Asks the maker's server for the newest version code of the package; when it is above the
	 * installed one, a dialog on the UI thread offers the package's market page.
	 */
	public void doChecks() throws Exception {
		final String paquete = activity.getPackageName();
		int instalada = context.getPackageManager().getPackageInfo(paquete, 0).versionCode;
		String publicada = GUtilsAdsConnection.loadData("http://www.ads.example/android/versions.php?paquete=" + paquete);
		if (!publicada.equals("") && Integer.parseInt(publicada) > instalada) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(activity).setTitle(appName).setMessage("A new version is available.")
							.setPositiveButton("Update", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + paquete)));
								}
							}).setNegativeButton("Later", null).show();
				}
			});
		}
	}
}
