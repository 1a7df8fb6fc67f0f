/*
 * Chooses an ad type for a named activity from a remote list of "activity:type" pairs. getPubli
 * downloads the list through loadData at most once per date key and keeps it, with that key, in
 * GUtilsSharedVariables under the app's package name. The list then comes from storage until the
 * key changes.
 */
package com.alralio.gameutilsanengine;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

@TargetApi(8)
public class GUtilsAdsRemote {
	
	/**
	 * Raw list that getPubli splits, either freshly downloaded or read back from storage.
	 */
	private String datos;
	private Boolean correcto = false;
	
	private AndroidHttpClient client;
	private String paquete;
	private GUtilsSharedVariables sharedVariables;
	private Context context;
	@SuppressWarnings("unused")
	private Activity activity;
	
	public GUtilsAdsRemote(Context context, Activity activity){
		this.context = context;
		this.paquete = activity.getPackageName();
		this.activity = activity;
		sharedVariables = new GUtilsSharedVariables(context,paquete);
	}
	
	public String getPubli(String activityName){
		//activities.ActivityLevelComplete
		String actividad = activityName.replace("activities.", "");
		
		String fechaUltimaVezAds = sharedVariables.getVariable("fechaUltimaVezAds");
		Calendar calendario = Calendar.getInstance();
		String dia = Integer.toString(calendario.get(Calendar.DAY_OF_MONTH));
		String mes = Integer.toString(calendario.get(Calendar.MONTH));
		String annio = Integer.toString(calendario.get(Calendar.YEAR));
		// Day, zero-based month and year are joined with no separator, so the key changes when any
		// of them changes.
		String fechaActual = dia+mes+annio;
		
		//Cargamos el json sólo una vez al día
		if(!fechaUltimaVezAds.equals("")){
			if(fechaActual.equals(fechaUltimaVezAds)){
				datos = sharedVariables.getVariable("datosAds");
			}
			else{
				sharedVariables.setVariable("fechaUltimaVezAds", fechaActual);
				datos = loadData();
				sharedVariables.setVariable("datosAds", datos);
			}
		}
		else{
			sharedVariables.setVariable("fechaUltimaVezAds", fechaActual);
			datos = loadData();
			sharedVariables.setVariable("datosAds", datos);
		}
		// Entries are "name:type" pairs split on commas; for
		// "LevelComplete:interstitial,Menu:banner" and the name "LevelComplete", the result is
		// "interstitial". A later match overrides an earlier one, and no match leaves "banner".
		String[] datosArray = datos.split(",");
		String type = "banner";
		for(int i = 0 ; i < datosArray.length ; i++){
			String[] partes = datosArray[i].split(":");
			if(partes[0].equals(actividad))
				type = partes[1];
		}
		return type;
	}
	
	/**
	 * Fetches the JSON for this package and joins every string in its "data" array with nothing
	 * between them. On any exception it returns what was joined so far, often "".
	 */
	public String loadData() {
		client = AndroidHttpClient.newInstance("Android");
		String url, data_final = "", s_json;
		url = "http://www.ads.example/android/adsFinal.php?paquete="+paquete;
		HttpGet request=new HttpGet(url);
		JSONObject json;
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String result = "";
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				String line;
				while ((line = reader.readLine()) != null) {
					result += line + "\n";
				}
				s_json = result;
				reader.close();

			} else {
				// A non-OK body is still parsed as JSON, so an error page that has a "data" array
				// is used too.
				ByteArrayOutputStream ostream = new ByteArrayOutputStream();
				response.getEntity().writeTo(ostream);
				s_json = ostream.toString();
			}
			json = new JSONObject(s_json);
			JSONArray data = json.getJSONArray("data");
			for (int i=0; i < data.length(); i++){
				data_final += data.getString(i);
			}
			correcto = true;
		} catch (Exception e) {
			Log.d("ADSSS", "Error al cargar json de versiones: " + e.getMessage());
			client.close();
		}
		client.close();
        return data_final;
	}
}
