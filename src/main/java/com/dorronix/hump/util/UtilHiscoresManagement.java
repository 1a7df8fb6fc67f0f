/*
 * Uploads the player's best score to the web service and tracks in shared variables whether the
 * stored best has already been accepted. The constructor sets up the same persistent deviceId used
 * by UtilHiscores. saveHiscore compares the new score with the stored hiscore, picks which value
 * still needs sending, records it, signs it with cifra and sends a blocking HTTP GET. It then
 * stores whether the server answered ok.
 */
package com.dorronix.hump.util;

import com.dorronix.hump.activities.ActivityGameBasic;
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
import org.json.JSONArray;
import org.json.JSONObject;

public class UtilHiscoresManagement {
	
	private final GUtilsSharedVariables shared;
	private String deviceId;

	public UtilHiscoresManagement(ActivityGameBasic activity) {
		shared = activity.getShared();
		//crear un identificador si no hemos jugado nunca
		deviceId = shared.getVariable("deviceId");
		if (deviceId.equals("")){
			//creo un identificador aleaotorio con el tiempo
			deviceId =UtilUtils.md5(""+(System.currentTimeMillis() + Math.random()*100000));
			shared.setVariable("deviceId", deviceId);
		}
	}
	
    /*******************************************************************
     * Guardar un score
     *******************************************************************/
    public boolean saveHiscore(int s_point){
		String url, md5;
		boolean exito=false;
		int hiscoreLocal = shared.getVariableInt("hiscore");
		boolean hiscoreGrabado = shared.getVariableBoolean("hiscoreGrabado");
		try{
			//si en las preferencias hubo un score mayor
	    	if (hiscoreLocal >= s_point) {
	    		//PERO no estamos seguros de que se guardara online
	    		if (!hiscoreGrabado) {	
	    			//lo guardare esta vez
	    			hiscoreGrabado=false;
	    			s_point=hiscoreLocal;
	    		}else hiscoreGrabado=true;
	    	}else hiscoreGrabado=false;
		} catch (Exception e) {
		//guardo en las preferencias que no se ha guardado el score
			shared.setVariableBoolean("hiscoreGrabado", false);
			return exito;
		}
	    	// The best is saved and the uploaded flag set true before the request. The flag is
	    	// then overwritten with the real outcome, or with false if the request throws.
	    	if (!hiscoreGrabado) {
	    		shared.setVariableInt("hiscore", s_point);
				shared.setVariableBoolean("hiscoreGrabado", true);
				
				// The k parameter is a double MD5 over the device id, a fixed string and the
				// score, so it differs for every id and score pair.
				md5 = cifra(deviceId,s_point);
				
				// Create a new HttpClient
			    HttpClient httpclient = new DefaultHttpClient();
				url = "http://www.scores.example/android/scores/score.php?portal="+ConstantsGeneric.ID_APP_SCORES+"&i="+deviceId+"&p="+s_point+"&k="+md5;
			    HttpGet request = new HttpGet(url);
			    
			    JSONObject json ;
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
				            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
				            response.getEntity().writeTo(ostream);
				            s_json= ostream.toString();
				         }
			             json = new JSONObject(s_json);
			             JSONArray data = json.getJSONArray("data");
			             
			             // The reply's data array holds strings; the upload counts as accepted if
			             // any of them equals ok.
			             for(int i=0;i<data.length();i++){
			            	 String e = data.getString(i);
			            	 if (e.equals("ok")) exito=true;
			             }
			             shared.setVariableBoolean("hiscoreGrabado", exito);
			             
				}catch (Exception e) {
					shared.setVariableBoolean("hiscoreGrabado", false);
				}
				httpclient.getConnectionManager().shutdown();
	    	}
		// False both when the server did not confirm and when there was nothing new to send.
		return exito;
    }
    
    /*******************************************************************
     * Genera la clave de verificacion del score
     *******************************************************************/  
    private String cifra(String deviceId, int score){
    	/***md5 doble del score y el device id ***/
    	return UtilUtils.md5(UtilUtils.md5(deviceId + "SALT_PLACEHOLDER" + score));
    }


	
}
