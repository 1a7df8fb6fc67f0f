// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.engine.camera;

/**
 * A camera that may be kept within bounds; the game sets none, so it follows its chase entity
 * freely.
 */
public class BoundCamera extends Camera {

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
