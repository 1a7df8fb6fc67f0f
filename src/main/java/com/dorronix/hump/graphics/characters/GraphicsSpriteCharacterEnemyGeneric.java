/*
 * Shared per-frame behaviour for enemies. Each update moves the sprite along its current direction
 * by speed times elapsed seconds, then runs the jump hook and the after-move hook. After moving,
 * two probe points on the leading edge are checked against the screen's tiles, and a failed check
 * switches the enemy to the previous or next direction at random. Subclasses tune this by
 * overriding getVelocidad, doAfterAll and changeDirection, while the walking frame ranges are
 * fixed here.
 */
package com.dorronix.hump.graphics.characters;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsDirections;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.constants.ConstantsJumping;
import com.dorronix.hump.util.UtilUtils;
import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.util.math.MathUtils;

public class GraphicsSpriteCharacterEnemyGeneric extends GraphicsSpriteCharacterGeneric {

	protected static final long[] TIEMPOS = new long[]{200, 200, 200};
	
	protected float velocidad = 120;

	public GraphicsSpriteCharacterEnemyGeneric(ActivityGamePlaying activity, GUtilsAdvancedBitmapTextures texture) {
		super(activity, texture);
		// Standard alpha blending, so transparent texture pixels show what is behind the sprite.
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Runs the base sprite update first; the rest is skipped while the enemy is inactive.
		super.onManagedUpdate(pSecondsElapsed);
		if (activo) {
			this.doBefore();
			
			float x = this.getX(), y = this.getY();
			// Distance for this frame: 120 px/s over 0.016 s gives 1.92 px.
			float despl = this.getVelocidad() * pSecondsElapsed;
			
			// No movement while jumping, so x and y stay at the current position when passed to
			// doAfterAll.
			if (this.getJumping() == ConstantsJumping.NONE) {
				if (direction == ConstantsDirections.LEFT) {
					x -= despl;					
				} else if (direction == ConstantsDirections.RIGHT) {
					x += despl;
				} else if (direction == ConstantsDirections.UP) {
					// Screen y grows downward, so UP subtracts.
					y -= despl;
				} else if (direction == ConstantsDirections.DOWN) {
					y += despl;
				}
				// The base doAfter applies the new position; with NONE nothing is moved.
				if (direction != ConstantsDirections.NONE) {
					doAfter(x, y);
				}
			} 
			
			// Receives the position after doAfter may have moved the sprite, while doAfterAll
			// below receives the computed x and y.
			doAfterJump(this.getX(), this.getY());
			
			doAfterAll(x, y);
		}
	}
	
	@Override
	protected void doAfterAll(float x, float y) {
		super.doAfterAll(x, y);
		
		float[][] puntosColision = getPointsColision(x, y, ConstantsGeneric.PRECISIONPERCENT);
		int[] transitable1 = UtilUtils.isTransitable(activity.getScreen(), puntosColision[0][0], puntosColision[0][1]);
		int[] transitable2 = UtilUtils.isTransitable(activity.getScreen(), puntosColision[1][0], puntosColision[1][1]);
		
		// Turns when both probes give a negative first value, or when either gives CASILLA_VACIA
		// as its second value. Otherwise the same direction is set again, which only refreshes
		// lastDirection because the animation restarts only on a change.
		if ((transitable1[0] < 0 && transitable2[0] < 0) || transitable1[1] == ConstantsGeneric.CASILLA_VACIA || transitable2[1] == ConstantsGeneric.CASILLA_VACIA) {
			changeDirection();
		} else {
			setDirection(direction);
		}
	}
	
	protected void changeDirection() {
		// AndEngine's integer random includes both bounds, so each branch has an even chance.
		int random = MathUtils.random(0, 1);
		ConstantsDirections direction = null;
		if (random == 0) {
			direction = ConstantsDirections.getBefore(this.direction);
		} else {
			direction = ConstantsDirections.getNext(this.direction);
		}
		this.setDirection(direction);
	}

	@Override
	protected void animate(ConstantsDirections direction, long speed) {
		// Three frames per direction match the three 200 ms durations in TIEMPOS and loop.
		// setDirection never calls this with NONE.
		int frameI = 0, frameF = 0;
		if (direction == ConstantsDirections.UP) {
			frameI = 9;
			frameF = 11;
		} else if (direction == ConstantsDirections.DOWN) {
			frameI = 0;
			frameF = 2;
		} else if (direction == ConstantsDirections.LEFT) {
			frameI = 3;
			frameF = 5;
		} else if (direction == ConstantsDirections.RIGHT) {
			frameI = 6;
			frameF = 8;
		}

		this.animate(TIEMPOS, frameI, frameF, true);
	}
}
