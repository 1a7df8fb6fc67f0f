package com.alralio.gameutilsanengine.ads;

import android.net.http.AndroidHttpClient;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the maker's servers: answers are {"data":[...]} and what is wanted is their strings joined.
 */
public class GUtilsAdsConnection {

	private final String appName;

	public GUtilsAdsConnection(String appName) {
		this.appName = appName;
	}

	/**
	 * The maker's own ads for this app, or "" when there are none or the server can't be read.
	 */
	public String loadData() {
		return loadData("http://www.ads.example/android/houseAds.php?app=" + appName);
	}

	public static String loadData(String url) {
		AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
		String data_final = "";
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			JSONArray data = new JSONObject(EntityUtils.toString(response.getEntity())).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				data_final += data.getString(i);
			}
		} catch (Exception e) {
			Log.d("ADSSS", "Error al cargar " + url + ": " + e.getMessage());
		}
		client.close();
		return data_final;
	}
}
