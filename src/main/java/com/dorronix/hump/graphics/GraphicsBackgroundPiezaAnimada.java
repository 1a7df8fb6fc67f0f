package com.dorronix.hump.graphics;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsGeneric;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class GraphicsBackgroundPiezaAnimada extends AnimatedSprite {
		
	private int value = 0;
	
	public GraphicsBackgroundPiezaAnimada(ActivityGamePlaying context, int X, int Y, TiledTextureRegion texture, int value) {
		// Created at the origin and moved once the tile size is known.
		super(0, 0, texture, context.getVertexBufferObjectManager());
		
		// nos preparamos para todo
		setZIndex(100);
		
		// asignamos POSICION
		float X2 = 0 + ConstantsGeneric.POS_X_INI + X * this.getWidth();
		// No POS_Y_INI here, unlike the static piece; both agree only while POS_Y_INI is 0.
		float Y2 = Y * this.getHeight() + 0;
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
