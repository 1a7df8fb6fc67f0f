// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity.scene.background;

/**
 * A parallax background whose value grows by a fixed amount each second.
 */
public class AutoParallaxBackground extends ParallaxBackground {

	private final float mParallaxChangePerSecond;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue,
			final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mParallaxValue += mParallaxChangePerSecond * pSecondsElapsed;
	}
}
