/*
 * Keeps the player's life count and its display: a life icon at (20, 10) and a label 10 pixels to
 * its right reading "x N". doMinusLife and doPlusLife change the count and rewrite the label.
 * Losing a life at zero ends the game through the activity instead of going negative.
 */
package com.dorronix.hump.resources;

import android.graphics.Color;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;

import org.andengine.entity.text.Text;

public class ResourceLifes {

	private int numLifes = ConstantsGeneric.NUM_LIFES;
	private ActivityGamePlaying activity;
	private GUtilsGraphicsSpriteAndEngine lifes;
	private Text textLifes;

	
	public ResourceLifes(ActivityGamePlaying activity){
		
		this.activity = activity;

		lifes = new GUtilsGraphicsSpriteAndEngine(activity,20, 10, activity.getTexture("life"));

		GUtilsGraphicsTrueType fuente = new GUtilsGraphicsTrueType(activity,
				ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT_LIFES, Color.rgb(255, 255, 255));
		
		// The argument 4 is the label's maximum character count, room for "x " plus two digits.
		textLifes = new Text(lifes.getX() + lifes.getWidth()+10, lifes.getY(), fuente.getFont(), getTextLifes(numLifes), 4,
				activity.getVertexBufferObjectManager());
		
	}

	
	public GUtilsGraphicsSpriteAndEngine getLifes() {
		return lifes;
	}


	public Text getTextLifes() {
		return textLifes;
	}
	
	
	
	/**
	 * At zero the count stays at zero and doEndGame is called, so starting from 1 the first call
	 * gives 0 and the second ends the game.
	 */
	public void doMinusLife() {
		
		if (numLifes > 0) {
			numLifes--;
		} else {
			activity.doEndGame();
		}
		
		textLifes.setText(getTextLifes(numLifes));
	}

	
	public void doPlusLife() {		
		// There is no upper bound on the count.
		numLifes++;
		textLifes.setText(getTextLifes(numLifes));
	}

	
	private String getTextLifes(int num) {
		return "x " + num;
	}

	
	public int getNumLifes() {
		return numLifes;
	}


	
}
