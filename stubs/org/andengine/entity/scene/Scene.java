// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of what is shown: a background, entities, touch areas and maybe a child scene drawn and
 * touched over it.
 */
public class Scene extends Entity {

	private ParallaxBackground mBackground;
	private Scene mChildScene;
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private Entity mBoundTouchArea;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public ParallaxBackground getBackground() {
		return mBackground;
	}

	public void setBackground(final ParallaxBackground pBackground) {
		mBackground = pBackground;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public void setChildScene(final Scene pChildScene) {
		mChildScene = pChildScene;
	}

	public void registerTouchArea(final Entity pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mBackground != null) {
			mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A touch in scene coordinates goes to the child scene, then to the touch areas from the last
	 * registered to the first (with binding on, move and up go to the area that took the down), then
	 * to the scene touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		if (mBoundTouchArea != null && !pSceneTouchEvent.isActionDown()) {
			final Entity area = mBoundTouchArea;
			if (!pSceneTouchEvent.isActionMove()) {
				mBoundTouchArea = null;
			}
			if (onAreaTouchEvent(area, pSceneTouchEvent)) {
				return true;
			}
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final Entity area = mTouchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& onAreaTouchEvent(area, pSceneTouchEvent)) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean onAreaTouchEvent(final Entity pArea, final TouchEvent pSceneTouchEvent) {
		return pArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - pArea.getSceneX(),
				pSceneTouchEvent.getY() - pArea.getSceneY());
	}
}
