// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An on-screen control with four directions: the larger axis of the knob's place gives -1 or 1,
 * the other 0.
 */
public class DigitalOnScreenControl extends BaseOnScreenControl {

	public DigitalOnScreenControl(final float pX, final float pY, final Camera pCamera,
			final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion,
			final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager,
			final IOnScreenControlListener pOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates,
				pVertexBufferObjectManager, pOnScreenControlListener);
	}

	@Override
	protected void onUpdateControlKnob(final float pRelativeX, final float pRelativeY) {
		if (pRelativeX == 0 && pRelativeY == 0) {
			super.onUpdateControlKnob(0, 0);
		} else if (Math.abs(pRelativeX) > Math.abs(pRelativeY)) {
			super.onUpdateControlKnob(Math.signum(pRelativeX), 0);
		} else {
			super.onUpdateControlKnob(0, Math.signum(pRelativeY));
		}
	}
}
