// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite of one tile of a tiled region, stepping through a range of tiles with game time.
 */
public class AnimatedSprite extends Sprite {

	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mFrame;
	private boolean mLoop;
	private float mFrameMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Shows the tiles first to last, each for its duration in milliseconds. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mFrame = 0;
		mFrameMillis = 0;
		mLoop = pLoop;
		mCurrentTileIndex = pFirstTileIndex;
		mAnimationRunning = true;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mFrameMillis += pSecondsElapsed * 1000;
			while (mAnimationRunning && mFrameMillis >= mFrameDurations[mFrame]) {
				mFrameMillis -= mFrameDurations[mFrame];
				if (mFrame + 1 < mFrameDurations.length) {
					mFrame++;
				} else if (mLoop) {
					mFrame = 0;
				} else {
					mAnimationRunning = false;
				}
			}
			mCurrentTileIndex = mFirstTileIndex + mFrame;
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
