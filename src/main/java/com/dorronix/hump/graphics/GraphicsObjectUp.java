/*
 * Collectible power-up sprite whose type string picks both its texture and its effect. It centres
 * itself in a map cell and attaches itself to the scene when it is built. On its first collision
 * it applies the effect, shows a message, plays a sound and adds points, then runs an exit
 * animation that ends with the sprite hidden and no longer updated.
 */
package com.dorronix.hump.graphics;

import javax.microedition.khronos.opengles.GL10;

import com.dorronix.hump.R;
import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.util.UtilUtils;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseCircularInOut;

public class GraphicsObjectUp extends GUtilsGraphicsSpriteAndEngine{
	
	private boolean active = true; // para que no salte mas de una vez
	private String type;
	private ActivityGamePlaying activity;

	public GraphicsObjectUp(ActivityGamePlaying context, String type, int celdaX, int celdaY) {
		super(context, context.getTexture(type));
		this.activity = context;
		this.type = type;
		
		// posicionamos en el centro de la celda
		float[] posicion = UtilUtils.getPixelByCeldas(context.getScreen(), celdaX, celdaY);
		// Adds half the screen object's size minus half the sprite's size to the cell's pixel
		// position, which centres the sprite in that area.
		setPosition(posicion[0] + context.getScreen().getWidth()/2 - getWidth()/2, posicion[1] + context.getScreen().getHeight()/2 - getHeight()/2);
		
		// especificamos Z-Order para renderizar objetos en el orden adecuado
		setZIndex(500);
		
		// nos preparamos para todo
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// agregamos
		context.getScene().attachChild(this);
	}

	public void doColision() {
		if (active) {
			// An unknown type applies no effect, but it still gets the sound, the points and the
			// exit animation below.
			if (type.equals("up")) {
				activity.getLifes().doPlusLife();
				activity.getScreenTexts().showTextGood(activity.getString(R.string.extralife));
			} else if (type.equals("capa_0")) {
				activity.getCharacterHero().setInvisible();
				activity.getScreenTexts().showTextGood(activity.getString(R.string.invisibility));
			} else if (type.equals("capa_1")) {
				activity.getCharacterHero().setInvulnerability();
				activity.getScreenTexts().showTextGood(activity.getString(R.string.invulnerability));
			} else if (type.equals("alas")) {
				activity.getCharacterHero().setVolando();
				activity.getScreenTexts().showTextGood(activity.getString(R.string.volando));
			}
			
			// sonidito + puntos
			activity.getSounds().play("good");
			activity.getPoints().addPoints(ConstantsGeneric.POINTS_MAGIC);
			
			// animacion de salida
			MoveModifier mover = new MoveModifier(1, this.getX(), this.getX(), this.getY(), this.getY() - ConstantsGeneric.JUMP_LONG_Y, EaseCircularInOut.getInstance());
			AlphaModifier alpha = new AlphaModifier(0.4f, 1, 0);
			SequenceEntityModifier secuencia = new SequenceEntityModifier(mover, alpha) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					setVisible(false);
					setIgnoreUpdate(true);
				}
			};
			this.registerEntityModifier(secuencia);
		}
		// Cleared even when it is already inactive, so any later collision is ignored.
		this.active = false;
	}
}
