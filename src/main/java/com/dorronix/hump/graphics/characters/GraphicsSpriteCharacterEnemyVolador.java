/*
 * Flying enemy that moves with the shared enemy update at 150 pixels per second and skips the tile
 * test used by walkers. It reverses only when a probe point reports an outer wall. A timer started
 * at a random offset gives it a chance to turn at random every few seconds.
 */
package com.dorronix.hump.graphics.characters;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsDirections;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.util.UtilUtils;
import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;

import org.andengine.util.math.MathUtils;

public class GraphicsSpriteCharacterEnemyVolador extends GraphicsSpriteCharacterEnemyGeneric {

	protected static final long[] TIEMPOS = new long[]{200, 200, 200};
	
	protected float velocidad = 150;
	
	/**
	 * The random start staggers when separate fliers reach their first turn check.
	 */
	private float timePassed = MathUtils.random(0f, 3f);

	public GraphicsSpriteCharacterEnemyVolador(ActivityGamePlaying activity, GUtilsAdvancedBitmapTextures texture) {
		super(activity, texture);
		// Puts the flier above the hero, until initialize changes it.
		this.setZIndex(activity.getCharacterHero().getZIndex() + 1);
	}
	
	public void initialize(ConstantsDirections direction, int celdaX, int celdaY) {
		// The base initialize records finX and finY before the position is set. It also sets the
		// z-index to 1000, replacing the hero-relative value from the constructor.
		super.initialize();
		float[] celdas = UtilUtils.getPixelByCeldas(activity.getScreen(), celdaX, celdaY);
		this.setPosition(celdas[0], celdas[1]);
		this.setDirection(direction);
	}
	
	@Override
	protected void doAfterAll(float x, float y) {
		// No super call, so the parent's tile test never runs for fliers.
		float[][] puntosColision = getPointsColision(x, y, ConstantsGeneric.PRECISIONPERCENT);
		int[] muroExterno1 = UtilUtils.isMuroExterno(activity.getScreen(), puntosColision[0][0], puntosColision[0][1]);
		int[] muroExterno2 = UtilUtils.isMuroExterno(activity.getScreen(), puntosColision[1][0], puntosColision[1][1]);
		
		if (muroExterno1[0] > 0 || muroExterno2[0] > 0) {
			setDirection(ConstantsDirections.getContraria(direction));
		} else {
			setDirection(direction);
		}
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (activo) {
			timePassed += pSecondsElapsed;
			// Fires once the rounded time reaches 3, which happens at 2.5 s. For example, a timer
			// starting at 1.2 fires 1.3 s later, then about every 2.5 s after each reset. The
			// check for more than 0 stops it firing right after a reset.
			if (Math.round(timePassed) % 3 == 0 && Math.round(timePassed) > 0) {
				timePassed = 0;
				// Half the time it keeps its heading; otherwise the parent's random turn picks the
				// previous or next direction.
				int random = MathUtils.random(0, 1);
				if (random == 0) {
					changeDirection();
				}
			}
		}
	}
	
	@Override
	protected float getVelocidad() {
		return velocidad;
	}
}
