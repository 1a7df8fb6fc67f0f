/*
 * Animated version of the static background tile, with the same grid placement and stored tile
 * code, but built on an AnimatedSprite from a tiled texture.
 */
package com.dorronix.hump.graphics;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsGeneric;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class GraphicsBackgroundPiezaAnimada extends AnimatedSprite {
		
	private int value = 0;
	
	public GraphicsBackgroundPiezaAnimada(ActivityGamePlaying context, int X, int Y, TiledTextureRegion texture, int value) {
		// The sprite is created at the origin because the final position needs getWidth and
		// getHeight, and these can only be called once super has returned.
		super(0, 0, texture, context.getVertexBufferObjectManager());
		
		// nos preparamos para todo
		setZIndex(100);
		
		// asignamos POSICION
		float X2 = ConstantsGeneric.POS_X_INI + X * this.getWidth();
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
