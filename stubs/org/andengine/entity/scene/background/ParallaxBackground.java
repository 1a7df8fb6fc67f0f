// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.Entity;

/**
 * A background of a colour and layers that scroll, each at its factor times the parallax value.
 */
public class ParallaxBackground {

	private final float mRed;
	private final float mGreen;
	private final float mBlue;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	protected float mParallaxValue;

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public ArrayList<ParallaxEntity> getParallaxEntities() {
		return mParallaxEntities;
	}

	public void onUpdate(final float pSecondsElapsed) {
	}

	/** How far a layer has scrolled, within its own width. */
	public float getScroll(final ParallaxEntity pParallaxEntity) {
		final float width = pParallaxEntity.mEntity.getWidth();
		return width > 0 ? (mParallaxValue * pParallaxEntity.mParallaxFactor) % width : 0;
	}

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final Entity mEntity;

		public ParallaxEntity(final float pParallaxFactor, final Entity pEntity) {
			mParallaxFactor = pParallaxFactor;
			mEntity = pEntity;
		}

		public Entity getEntity() {
			return mEntity;
		}
	}
}
