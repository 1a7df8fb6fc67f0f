/*
 * Builds the level's GraphicsObjectUp items from a string such as "{name,x,y}-{name,x,y}" supplied
 * by the activity's screen utilities. A first pass registers one texture per entry from
 * grf/sprites/objects/<name>.png. A second pass creates each object from its name and two integers
 * and keeps them in a list.
 */
package com.dorronix.hump.resources;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.graphics.GraphicsObjectUp;

import java.util.ArrayList;

public class ResourceObjectsUp {


	private ActivityGamePlaying activity;
	private ArrayList<GraphicsObjectUp> listaObjetosUp;


	public ResourceObjectsUp(ActivityGamePlaying activity){

		this.activity = activity;
		listaObjetosUp = new ArrayList<GraphicsObjectUp>();			


		String objectsUp[] = activity.getUtilScreens().getObjectsUp().split("-");
		String texturepaths[] = new String [objectsUp.length];

		for (int i = 0; i < objectsUp.length; i++) {

			// Cuts off the first and last characters, the braces, before splitting on commas.
			String a_datos[] = objectsUp[i].substring(1,objectsUp[i].length() -1 ).split(",");
			texturepaths[i] = "grf/sprites/objects/" + a_datos[0]+ ".png";

		}

		// All textures are registered before the second pass, which reparses the same entries to
		// create the objects.
		activity.getTextureList().addTexture(activity, texturepaths, 256, 256);

		for (int i = 0; i < objectsUp.length; i++) {

			String a_datos[] = objectsUp[i].substring(1,objectsUp[i].length() -1 ).split(",");


			GraphicsObjectUp objectUp = new GraphicsObjectUp(activity, a_datos[0], 
					Integer.parseInt(a_datos[1]), Integer.parseInt(a_datos[2]));

			listaObjetosUp.add(objectUp);

		}

	}




	public ArrayList<GraphicsObjectUp> getLista(){

		return listaObjetosUp;

	}
	
}
