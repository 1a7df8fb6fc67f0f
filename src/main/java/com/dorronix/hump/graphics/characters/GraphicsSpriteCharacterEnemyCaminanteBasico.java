/*
 * Walking enemy whose speed depends on its type. It reverses its heading whenever the tile test on
 * the two points ahead fails, instead of turning at random like its parent. The per-frame movement
 * comes from the enemy base class; this class supplies only the speed, the turn rule and the
 * starting cell.
 */
package com.dorronix.hump.graphics.characters;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsDirections;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.util.UtilUtils;
import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;

public class GraphicsSpriteCharacterEnemyCaminanteBasico extends GraphicsSpriteCharacterEnemyGeneric {

	protected static final long[] TIEMPOS = new long[]{200, 200, 200};
	
	/**
	 * Hides the parent's speed field, and getVelocidad below returns this one. The base update
	 * multiplies it by elapsed seconds, so it is in pixels per second.
	 */
	protected float velocidad = 60;
	
	public GraphicsSpriteCharacterEnemyCaminanteBasico(ActivityGamePlaying activity, GUtilsAdvancedBitmapTextures texture, int type) {
		super(activity, texture);
		// One z-index below the hero. The initialize below does not call the base initialize, so
		// this value is never replaced by 1000.
		this.setZIndex(activity.getCharacterHero().getZIndex() - 1);
		// Types 1 to 5 scale the base 60 by 1.0 to 1.4, so type 3 gives 72. Any other type keeps
		// 60.
		switch (type) {
			case 1:
				velocidad *= 1.0f;
				break;
			case 2:
				velocidad *= 1.1f;
				break;
			case 3:
				velocidad *= 1.2f;
				break;
			case 4:
				velocidad *= 1.3f;
				break;
			case 5:
				velocidad *= 1.4f;
				break;
		}
	}
	
	public void initialize(ConstantsDirections direction, int celdaX, int celdaY) {
		float[] celdas = UtilUtils.getPixelByCeldas(activity.getScreen(), celdaX, celdaY);
		this.setPosition(celdas[0], celdas[1]);
		this.setDirection(direction);
	}
	
	@Override
	protected void doAfterAll(float x, float y) {
		// The parent runs the same test first and calls this class's changeDirection. The check
		// below then uses the probe points for whatever direction is set after that.
		super.doAfterAll(x, y);
		
		float[][] puntosColision = getPointsColision(x, y, ConstantsGeneric.PRECISIONPERCENT);
		int[] transitable1 = UtilUtils.isTransitable(activity.getScreen(), puntosColision[0][0], puntosColision[0][1]);
		int[] transitable2 = UtilUtils.isTransitable(activity.getScreen(), puntosColision[1][0], puntosColision[1][1]);
		
		if ((transitable1[0] < 0 && transitable2[0] < 0) || transitable1[1] == ConstantsGeneric.CASILLA_VACIA || transitable2[1] == ConstantsGeneric.CASILLA_VACIA) {
			changeDirection();
		} else {
			setDirection(direction);
		}
	}
	
	@Override
	protected void changeDirection() {
		// Always reverses, where the parent picks the previous or next direction at random.
		setDirection(ConstantsDirections.getContraria(direction));
	}
	
	@Override
	protected float getVelocidad() {
		return velocidad;
	}
}
