// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

/**
 * The part of the scene shown on screen; with a chase entity it keeps that entity centred.
 */
public class Camera {

	private float mXMin;
	private float mYMin;
	private final float mWidth;
	private final float mHeight;
	private HUD mHUD;
	private Entity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mXMin = pCenterX - mWidth / 2;
		mYMin = pCenterY - mHeight / 2;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
	}

	public void setChaseEntity(final Entity pChaseEntity) {
		mChaseEntity = pChaseEntity;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
		if (mChaseEntity != null) {
			setCenter(mChaseEntity.getSceneX() + mChaseEntity.getWidth() / 2,
					mChaseEntity.getSceneY() + mChaseEntity.getHeight() / 2);
		}
	}
}
