/*
 * Static background tile sprite that stores its tile code and places itself on the map grid from
 * its cell coordinates.
 */
package com.dorronix.hump.graphics;

import javax.microedition.khronos.opengles.GL10;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicsBackgroundPieza extends GUtilsGraphicsSpriteAndEngine {
	
	private int value = 0;

	public GraphicsBackgroundPieza(ActivityGamePlaying context, int X, int Y, TextureRegion textura, int value) {
		super(context, textura);
		
		// nos preparamos para todo
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		setZIndex(100);
		
		// asignamos POSICION
		float X2 = ConstantsGeneric.POS_X_INI + X * this.getWidth();
		// Cell indices become pixels through the sprite's own size. With a 40-pixel tile, cell (3,
		// 2) lands at (150 + 120, 0 + 80) = (270, 80).
		float Y2 = ConstantsGeneric.POS_Y_INI + Y * this.getHeight();
		setPosition(X2, Y2);
		
		// asignamos valor
		this.value = value;
	}
	
	public int getValue() {
		return this.value;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
}
