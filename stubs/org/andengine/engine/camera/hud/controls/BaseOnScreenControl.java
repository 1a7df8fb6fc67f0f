// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A base with a knob, in camera coordinates. A touch that starts on the base moves the knob; every
 * timeBetweenUpdates seconds the listener gets the knob's values, each from -1 to 1, 0 and 0 once
 * released.
 */
public abstract class BaseOnScreenControl extends HUD {

	private final Camera mCamera;
	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private final float mTimeBetweenUpdates;
	private final IOnScreenControlListener mOnScreenControlListener;
	private float mSecondsSinceUpdate;
	private float mValueX;
	private float mValueY;
	private int mPointerID = -1;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera,
			final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion,
			final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager,
			final IOnScreenControlListener pOnScreenControlListener) {
		mCamera = pCamera;
		mTimeBetweenUpdates = pTimeBetweenUpdates;
		mOnScreenControlListener = pOnScreenControlListener;
		mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
		mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		attachChild(mControlBase);
		attachChild(mControlKnob);
		onUpdateControlKnob(0, 0);
	}

	public Sprite getControlBase() {
		return mControlBase;
	}

	public Sprite getControlKnob() {
		return mControlKnob;
	}

	/** Takes scene coordinates, as a child scene does, and works in the camera's. */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX() - mCamera.getXMin();
		final float y = pSceneTouchEvent.getY() - mCamera.getYMin();
		if (mPointerID == -1 && pSceneTouchEvent.isActionDown() && mControlBase.contains(x, y)) {
			mPointerID = pSceneTouchEvent.getPointerID();
		} else if (mPointerID != pSceneTouchEvent.getPointerID()) {
			return false;
		}
		if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
			final float halfWidth = mControlBase.getWidth() / 2;
			final float halfHeight = mControlBase.getHeight() / 2;
			onUpdateControlKnob(clamp((x - mControlBase.getX() - halfWidth) / halfWidth),
					clamp((y - mControlBase.getY() - halfHeight) / halfHeight));
		} else {
			mPointerID = -1;
			onUpdateControlKnob(0, 0);
		}
		return true;
	}

	private static float clamp(final float pValue) {
		return Math.max(-1, Math.min(1, pValue));
	}

	/** Sets the values from the knob's relative place, each from -1 to 1, and moves the knob there. */
	protected void onUpdateControlKnob(final float pRelativeX, final float pRelativeY) {
		mValueX = pRelativeX;
		mValueY = pRelativeY;
		mControlKnob.setPosition(
				mControlBase.getX() + mControlBase.getWidth() / 2 * (1 + pRelativeX) - mControlKnob.getWidth() / 2,
				mControlBase.getY() + mControlBase.getHeight() / 2 * (1 + pRelativeY) - mControlKnob.getHeight() / 2);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		mSecondsSinceUpdate += pSecondsElapsed;
		if (mSecondsSinceUpdate >= mTimeBetweenUpdates) {
			mSecondsSinceUpdate -= mTimeBetweenUpdates;
			mOnScreenControlListener.onControlChange(this, mValueX, mValueY);
		}
	}

	public interface IOnScreenControlListener {
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}
}
