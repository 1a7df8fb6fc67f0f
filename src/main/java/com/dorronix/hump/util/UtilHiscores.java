/*
 * Fetches a hiscore table from a web service and keeps it as an array of UtilHiscoresData for
 * ActivityGameHiscores. The constructor makes sure a persistent device id exists in the shared
 * variables. loadHiscores then sends that id and the stored local hiscore in a blocking HTTP GET,
 * parses the JSON reply into data_final, sets the activity's title text and calls the
 * HiscoreListener. Callers read the result through getDataFinal once the listener has fired.
 */
package com.dorronix.hump.util;

import android.util.Log;

import com.dorronix.hump.R;
import com.dorronix.hump.activities.ActivityGameHiscores;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.alralio.gameutilsanengine.GUtilsSharedVariables;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class UtilHiscores {
	
	private ActivityGameHiscores activity;
	private UtilHiscoresData data_final[];
	private final GUtilsSharedVariables shared;
	private String deviceId;
    
    /**
     * Null until setHiscoreListener is called; loadHiscores checks it, so loading without a
     * listener only fills data_final.
     */
    private HiscoreListener mListener = null;
    
	public UtilHiscores (ActivityGameHiscores activity) {
		this.activity = activity;
		shared = activity.getShared();
		//crear un identificador si no hemos jugado nunca
		deviceId = shared.getVariable("deviceId");
		// An empty value means no id was ever stored. The new id is an MD5 hex string of the
		// current time plus a random offset, and it is saved so that later runs reuse it, as does
		// UtilHiscoresManagement, which reads and writes the same deviceId key.
		if (deviceId.equals("")){
			//creo un identificador aleaotorio con el tiempo
			deviceId =UtilUtils.md5(""+(System.currentTimeMillis() + Math.random()*100000));
			shared.setVariable("deviceId", deviceId);
		}
	}
	
    /*******************************************************************
     * define que hacer cuando se termino
     *******************************************************************/
    public void setHiscoreListener(String tipo, int rank, HiscoreListener listener) {
        // The listener is stored before loading starts because loadHiscores runs synchronously and
        // calls it before this method returns.
        mListener = listener;
        loadHiscores(tipo,rank);
    }
    
    /*******************************************************************
     * Carga la lista de hiscores del servidor
     *******************************************************************/
    public void loadHiscores(String tipo, int rank){
		int s_score;
		String url;
		s_score = shared.getVariableInt("hiscore");
		/**********Hiscores**********/
		// Create a new HttpClient
        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        int timeoutConnection = 2000;
        // Connection attempts give up after 2 seconds and reads after 3 seconds of silence, so the
        // blocking call stays short; a timeout raises an exception and ends in the fallback table
        // below.
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 3000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
	    HttpClient httpclient = new DefaultHttpClient(httpParameters);
	    
		// Only the exact string general asks for the global table; any other tipo value requests
		// the user list.
		if (tipo.equals("general")){
			url = "http://www.scores.example/android/scores/listScores.php?portal="+ConstantsGeneric.ID_APP_SCORES+"&i="+deviceId+"&p="+s_score+"&type=general";
		}else{
			url = "http://www.scores.example/android/scores/listScores.php?portal="+ConstantsGeneric.ID_APP_SCORES+"&i="+deviceId+"&p="+s_score+"&type=user";
		}
		
	    HttpGet request = new HttpGet(url);

	    JSONObject json ;
		Log.d("HISCORES", "La url "+url);
		try {
	         HttpResponse response = httpclient.execute(request);
	          int status = response.getStatusLine().getStatusCode();
             String s_json="";
	         if (status == HttpStatus.SC_OK) {
	            String line = "";
	            BufferedReader reader = new BufferedReader(new
	                InputStreamReader(response.getEntity().getContent()));
	            while ((line = reader.readLine()) != null) {
	                s_json = s_json+line+"\n";
	            }
	            reader.close();
	         } else {
	            // A non-200 reply body is still read whole and parsed as JSON, so an error body
	            // that is not valid JSON ends in the catch block.
	            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
	            response.getEntity().writeTo(ostream);
	            s_json= ostream.toString();
	         }
             json = new JSONObject(s_json);
             JSONArray data = json.getJSONArray("data");
             // The array is sized from the reply, so an empty data array leaves a zero-length
             // table and the listener is still called.
             data_final=new UtilHiscoresData[data.length()];
             
             for(int i=0;i<data.length();i++){
            	 JSONObject e = data.getJSONObject(i);
            	 data_final[i]=new UtilHiscoresData();
            	 data_final[i].setRanking(e.getInt("sc_ranking"));
            	 // sc_points must arrive as a JSON string because it is cast and then parsed; a
            	 // numeric value would throw and drop into the fallback.
            	 data_final[i].setScore(Integer.parseInt((String)e.get("sc_points")));
            	 data_final[i].setUser((String)e.get("sc_idUsuario"));
             }
             
             if (tipo.equals("general"))
             activity.getTextHiscores().setText(activity.getString(R.string.hiscoresgeneral));
             else activity.getTextHiscores().setText(activity.getString(R.string.hiscoresuser));
             
             if(mListener != null){
            	 Log.d("HISCORES", "entro en llamar listener");
 	    		mListener.onHiscoreLoaded();
            	 }
	         
		} catch (Exception e) {
			// Any failure, including one after some rows were filled, replaces the table with a
			// single row ranked 1 that holds the local hiscore under the name You. The title text
			// is not changed on this path.
			data_final=new UtilHiscoresData[1];
			data_final[0]= new UtilHiscoresData();
       	 	data_final[0].setRanking(1);
       	 	data_final[0].setScore(s_score);
       	 	data_final[0].setUser("You");
       	 	if(mListener != null) mListener.onHiscoreLoaded();
		}
		// Shutting down the connection manager releases this client's connections on both the
		// success and the failure path.
		httpclient.getConnectionManager().shutdown();
	}
    
    
    /**
     * Null before the first load; otherwise this is the array from the last call, handed back as
     * is.
     */
    public UtilHiscoresData[] getDataFinal() {
 	   return data_final;
    }
    
    /*******************************************************************
	 * Defines what to do when a hiscore is loaded
	 *******************************************************************/
    public static interface HiscoreListener {
        void onHiscoreLoaded();
    }
    
   
	
}
