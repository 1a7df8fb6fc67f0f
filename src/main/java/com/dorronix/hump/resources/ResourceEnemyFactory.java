/*
 * Turns level enemy descriptors into live enemies. Each descriptor is stripped of braces and split
 * on commas into a two-character kind code, a direction word and two cell coordinates. The first
 * character of the code picks either the voladores or the caminantes pool held by the activity.
 * That pool is loaded with the start cell, direction and type, and then an item is obtained from
 * it.
 */
package com.dorronix.hump.resources;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsDirections;

public class ResourceEnemyFactory {

	
	private ActivityGamePlaying activity;

	
	
	
	public ResourceEnemyFactory(ActivityGamePlaying activity){
		
		this.activity = activity;
				
	}
	
	
	
	public void  initializeEnemies(String [] enemies){


		for(int i=0;i<enemies.length;i++){

			// For example "{c2,left,3,5}" becomes c2, left, 3 and 5; fields are not trimmed, so
			// spaces would stay part of each value.
			String datos_enemy[] = enemies[i].replace("{", "").replace("}", "").split(",");

			// A direction word that matches none of the four leaves direction null, and the null
			// is passed on to the pool.
			ConstantsDirections direction = null;			
			if (datos_enemy[1].equals("right")) {
				direction = ConstantsDirections.RIGHT;
			} else if (datos_enemy[1].equals("left")) {
				direction = ConstantsDirections.LEFT;
			} else if (datos_enemy[1].equals("up")) {
				direction = ConstantsDirections.UP;
			} else if (datos_enemy[1].equals("down")) {
				direction = ConstantsDirections.DOWN;
			} 

			// The code is read by position: the first character picks the pool and the second is a
			// one-digit type, so "c2" gives pool c with type 2.
			String volador_caminante= datos_enemy[0].substring(0, 1);
			String tipo_enemy = datos_enemy[0].substring(1, 2);


			// The start data and type must be set before obtainPoolItem, because the pool reads
			// them when it allocates or hands out the enemy; codes other than v or c are skipped.
			if (volador_caminante.equals("v")){
				activity.getVoladores().setDatosIniciales(direction,Integer.parseInt(datos_enemy[2]),Integer.parseInt(datos_enemy[3]));
				activity.getVoladores().setType(Integer.parseInt(tipo_enemy));
				activity.getVoladores().obtainPoolItem();				
			}
			else if (volador_caminante.equals("c")){
				activity.getCaminantes().setDatosIniciales(direction,Integer.parseInt(datos_enemy[2]),Integer.parseInt(datos_enemy[3]));
				activity.getCaminantes().setType(Integer.parseInt(tipo_enemy));
				activity.getCaminantes().obtainPoolItem();						
			}


		}


		
	}
	
	
	
	
}
