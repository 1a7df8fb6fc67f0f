/*
 * Base animated sprite for game characters, holding the current and last direction, the active
 * state and the flags shared by hero and enemies. setDirection starts or stops the walking
 * animation when the heading changes. getPointsColision gives the two leading-edge points that
 * subclasses test against the map. Most behaviour comes through empty hooks that subclasses
 * override, and only doAfter has a default, which applies the new position. The half width and
 * height are cached at construction and used for the sprite's centre.
 */
package com.dorronix.hump.graphics.characters;

import android.util.Log;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsDirections;
import com.dorronix.hump.constants.ConstantsJumping;
import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAnimatedAndEngine;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class GraphicsSpriteCharacterGeneric extends GUtilsGraphicsSpriteAnimatedAndEngine {

	protected static final long[] TIEMPOS = new long[]{200, 200, 200, 200, 200};
	
	protected boolean moviendo = false;

	/**
	 * Null until the first setDirection. While it is null or NONE, the collision probes stay at
	 * (0,0).
	 */
	protected ConstantsDirections direction;
	
	/**
	 * Last heading other than NONE, starting as DOWN.
	 */
	protected ConstantsDirections lastDirection = ConstantsDirections.DOWN;
	
	/**
	 * Zero here; subclasses return their own speed through getVelocidad.
	 */
	protected float velocidad = 0;
	
	protected float finX, finY;
	
	/**
	 * Returned by getJumping; enemies move only while it is NONE.
	 */
	protected ConstantsJumping jumping = ConstantsJumping.NONE;
	
	protected float originalJumpX;
	protected float originalJumpY;
	protected float mitadJumpY;
	protected float finalJumpX;
	protected float finalJumpY;
	
	private boolean mortal = false;

	/**
	 * Gates the enemy update and is the value onAreaTouched returns.
	 */
	protected boolean activo = true;
	
	/**
	 * When false, switching to NONE leaves the current animation running.
	 */
	protected boolean doStopAnimation = true;
	
    /**
     * Half the sprite's size at construction, added to the position to find its centre.
     */
    protected float mitadX, mitadY;
	
	protected final ActivityGamePlaying activity;

	public GraphicsSpriteCharacterGeneric(ActivityGamePlaying activity, GUtilsAdvancedBitmapTextures texture) {
		super(activity, 0, 0, texture);
		this.activity = activity;
		mitadX = this.getWidth() / 2f;
		mitadY = this.getHeight() / 2f;
	}

	public GraphicsSpriteCharacterGeneric(ActivityGamePlaying activity, TiledTextureRegion texture) {
		super(activity, 0, 0, texture);
		this.activity = activity;
		mitadX = this.getWidth() / 2f;
		mitadY = this.getHeight() / 2f;
	}
	
	public void setActivo(boolean activo) {
		this.activo = activo;
	}
	
	public void setDirection(ConstantsDirections direction) {
		// lastDirection is updated before the comparison below, so it tracks every real heading,
		// including a repeated one.
		if (direction != ConstantsDirections.NONE) {
			lastDirection = direction;
		}
		// The animation restarts only on an actual change, so setting the same direction every
		// frame does not reset it.
		if (direction != this.direction && direction != ConstantsDirections.NONE) {
			animate(direction, 1);
		} else if (direction == ConstantsDirections.NONE && this.direction != direction && doStopAnimation) {
			stopAnimation();
		}
		
		this.direction = direction;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// Every touch event, not just the down action, centres the sprite on the touch point.
		this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
		
		if (pSceneTouchEvent.isActionDown()) {
			Log.d("Toco", "Direccion " + direction);
		}
		// An inactive character does not consume the touch.
		return activo;
	}
	
	protected float[][] getPointsColision(float x, float y, float precision) {
		// Java zero-fills the array, so when no direction matches, both points are (0,0).
		float[][] puntosColision = new float[2][2];
		
		// Two points on the edge facing the movement, inset by precision times the size. A 32 px
		// sprite at (100,50) with precision 0.1 moving RIGHT gives (128.8,53.2) and (128.8,78.8).
		if (direction == ConstantsDirections.UP) {
			puntosColision[0][0] = x + this.getWidth() * precision;
			puntosColision[1][0] = x + this.getWidth() - this.getWidth() * precision;
			puntosColision[0][1] = y + this.getHeight() * precision;
			puntosColision[1][1] = y + this.getHeight() * precision;
		} else if (direction == ConstantsDirections.LEFT) {
			puntosColision[0][0] = x + this.getWidth() * precision;
			puntosColision[1][0] = x + this.getWidth() * precision;
			puntosColision[0][1] = y + this.getHeight() * precision;
			puntosColision[1][1] = y + this.getHeight() - this.getHeight() * precision;
		} else if (direction == ConstantsDirections.RIGHT) {
			puntosColision[0][0] = x + this.getWidth() - this.getWidth() * precision;
			puntosColision[1][0] = x + this.getWidth() - this.getWidth() * precision;
			puntosColision[0][1] = y + this.getHeight() * precision;
			puntosColision[1][1] = y + this.getHeight() - this.getHeight() * precision;
		} else if (direction == ConstantsDirections.DOWN) {
			puntosColision[0][0] = x + this.getWidth() * precision;
			puntosColision[1][0] = x + this.getWidth() - this.getWidth() * precision;
			puntosColision[0][1] = y + this.getHeight() - this.getHeight() * precision;
			puntosColision[1][1] = y + this.getHeight() - this.getHeight() * precision;
		}
		
		return puntosColision;
	}
	
	protected void killObject() {
	}
	
	public void setMortal(boolean mortal) {
		this.mortal = mortal;
	}

	public boolean isMortal() {
		return mortal;
	}
	
	public float getXMiddle() {
		return this.getX() + mitadX;
	}

	public float getYMiddle() {
		return this.getY() + mitadY;
	}
	
	public boolean isMoviendo() {
		return moviendo;
	}
	
	protected void animate(ConstantsDirections direction, long speed) {
	}
	
	protected float getVelocidad() {
		return velocidad;
	}
	
	protected void initialize() {
		// Captures the position at call time, so calling this before setPosition stores the old
		// position.
		finX = this.getX();
		finY = this.getY();
		// Fixed z-index that overrides any value set earlier in a constructor.
		this.setZIndex(1000);
	}
	
	protected void doBefore() {
	}
	
	protected void doAfterAll(float x, float y) {
	}
	
	protected void doAfterJump(float x, float y) {
	}
	
	protected void doAfter(float x, float y) {
		// Default last step of the movement update. An override that skips setPosition keeps the
		// sprite from moving.
		setPosition(x, y);
	}
	
	protected ConstantsJumping getJumping() {
		return jumping;
	}
}
