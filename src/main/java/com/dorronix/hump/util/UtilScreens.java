/*
 * Reads plain-text level and map files from the app assets into string arrays. loadScreen parses
 * one level file, loadFases parses the level map, and getNumLevels counts the level files. The
 * getters hand back the parsed fields, which are null until the matching load has run.
 */
package com.dorronix.hump.util;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class UtilScreens {
	
	private ArrayList<String[]> screen;
	private ArrayList<String[]> screenFases;
	private String[] enemies;
	private String heroe;
	private String[][] coordsHero;
	private String objectsUp;
	
	
	public UtilScreens() {}
	
	public void loadScreen(int level, AssetManager assetMgr){
		screen=new ArrayList<String[]>();
		try {			
			InputStream in = assetMgr.open("screens/fase_"+level);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			
			String aux="";
			aux=reader.readLine().trim();
			String[] enemigo = aux.split("=");
			// The first three lines are key=value pairs read by position, so their order in the
			// file matters. Only the text after the first = is kept, up to any second one, and the
			// enemy value is split on dashes, so enemies=a-b gives a and b.
			this.enemies=enemigo[1].split("-");
			
			aux=reader.readLine().trim();
			enemigo = aux.split("=");
			this.heroe=enemigo[1];
		
			aux=reader.readLine().trim();
			enemigo = aux.split("=");
			this.objectsUp=enemigo[1];
			
			
			while((aux= reader.readLine())!=null){
				aux=aux.trim();
				// Each remaining line becomes one row of tokens split on single spaces, so two
				// spaces in a row produce an empty token.
				String[] line = aux.split(" ");
		        screen.add(line);
			}
		    in.close();
		    reader.close();     
          } 
          catch (Exception e) 
          {
        		// A missing file or short header is only logged; screen keeps any rows already
        		// read and the header fields keep their earlier values.
        		Log.d("","Error al cargar la fase "+level);
          }
	}
	
	public void loadFases(AssetManager assetMgr){
		screenFases=new ArrayList<String[]>();
		try {			
			InputStream in = assetMgr.open("mapa/mapa");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String aux="";
			aux=reader.readLine().trim();
			
			String[] coordsHe=aux.split(" ");
			coordsHero=new String[coordsHe.length][2];
			for (int i=0; i< coordsHe.length; i++){
				// The first line lists x,y pairs separated by spaces, still as strings; for
				// example, 10,20 30,40 gives {10,20} and {30,40}.
				coordsHero[i]=coordsHe[i].split(",");
			}
			
			
			while((aux= reader.readLine())!=null){
				aux=aux.trim();
				String[] fase = aux.split(" ");
		        screenFases.add(fase);
			}
		    in.close();
		    reader.close();     
          } 
          catch (Exception e) 
          {
        		Log.d("","Error al cargar la fase ");
          }
	}
	
	public int getNumLevels(AssetManager assetMgr){
		
		  String[] assetsIWant = null;
		  try {
		     assetsIWant = assetMgr.list("screens");
		    }
		  catch (IOException e) {
			  Log.e
				("ERROR", "Hay erorr"+e.getMessage());
		  }
		  
		  Log.e("ERROR","hay "+assetsIWant.length);
		// Every entry in the screens folder counts as a level.
		return assetsIWant.length;
	}

	
	public ArrayList<String[]> getScreen(){
		return screen;
	}
	
	public ArrayList<String[]> getFases(){
		return screenFases;
	}
	
	public String[] getEnemies(){
		return this.enemies;
	}

	public String getHeroe(){
		return this.heroe;
	}
	
	public String getObjectsUp(){
		return this.objectsUp;
	}
	
	public String[][] getCoordsHeroFase(){
		return this.coordsHero;
	}

}
