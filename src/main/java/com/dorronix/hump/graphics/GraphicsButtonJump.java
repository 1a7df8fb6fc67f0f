/*
 * On-screen jump button, anchored to the right edge, that makes the hero jump when it is pressed.
 */
package com.dorronix.hump.graphics;

import javax.microedition.khronos.opengles.GL10;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicsButtonJump extends GUtilsGraphicsSpriteAndEngine{
	
	private ActivityGamePlaying activity;

	public GraphicsButtonJump(ActivityGamePlaying context, TextureRegion pTextureRegion) {
		super(context, pTextureRegion);
		this.activity = context;
		
		float alturaBoton = ConstantsGeneric.POS_Y_CONTROLS;
		// The button is raised by 60 pixels, from 300 to 240, when the activity reports incomplete
		// multitouch support.
		if (context.isNotMultitouchComplete()) {
			alturaBoton = alturaBoton - 60;
		}
			
		// nos preparamos para todo
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		setAlpha(0.8F);
			
		// asignamos POSICION
		setPosition(ConstantsGeneric.CAMERA_WIDTH - ConstantsGeneric.POS_X_CONTROLS - getWidth(), alturaBoton);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the down action triggers a jump, so holding or releasing the button does not jump
		// again. Returning false leaves the event unconsumed.
		if (pSceneTouchEvent.isActionDown()) {
			activity.getCharacterHero().jump();
		}
        return false;
	}
}
