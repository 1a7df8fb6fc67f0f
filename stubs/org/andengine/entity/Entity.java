// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.entity.modifier.EntityModifier;
import org.andengine.input.touch.TouchEvent;

/**
 * A node of the scene: position (relative to its parent), size, scale about its centre, alpha,
 * colour, visibility, z-index and children. An update runs its modifiers, then its children's
 * updates, unless it ignores updates.
 */
public class Entity implements IEntity {

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mAlpha = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private int mZIndex;
	private int mBlendFunctionSource;
	private int mBlendFunctionDestination;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	/** The position in the scene: its own plus its parents'. */
	public float getSceneX() {
		return mParent == null ? mX : mParent.getSceneX() + mX;
	}

	public float getSceneY() {
		return mParent == null ? mY : mParent.getSceneY() + mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	/** Orders the children by z-index; equal ones keep their order. */
	public void sortChildren() {
		Collections.sort(mChildren, new Comparator<Entity>() {
			@Override
			public int compare(final Entity pA, final Entity pB) {
				return Integer.compare(pA.mZIndex, pB.mZIndex);
			}
		});
	}

	public void registerEntityModifier(final EntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		// A modifier's callback may register or clear modifiers, so the list is read anew each step.
		for (int i = 0; i < mEntityModifiers.size(); i++) {
			final EntityModifier modifier = mEntityModifiers.get(i);
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				final int index = mEntityModifiers.indexOf(modifier);
				if (index >= 0) {
					mEntityModifiers.remove(index);
					if (index <= i) {
						i--;
					}
				}
			}
		}
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/** The box in the scene, scaled about its centre: left, top, right, bottom. */
	private float[] getSceneBox() {
		final float centerX = getSceneX() + mWidth / 2;
		final float centerY = getSceneY() + mHeight / 2;
		final float halfWidth = mWidth * mScaleX / 2;
		final float halfHeight = mHeight * mScaleY / 2;
		return new float[] { centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight };
	}

	/** Whether the point, in the coordinates of the scene it stands in, falls in its box. */
	public boolean contains(final float pX, final float pY) {
		final float[] box = getSceneBox();
		return pX >= box[0] && pX <= box[2] && pY >= box[1] && pY <= box[3];
	}

	/** Whether the two boxes overlap. */
	public boolean collidesWith(final Entity pOther) {
		final float[] box = getSceneBox();
		final float[] other = pOther.getSceneBox();
		return box[0] <= other[2] && other[0] <= box[2] && box[1] <= other[3] && other[1] <= box[3];
	}

	/** A touch on this entity as a touch area, with coordinates local to it; true consumes it. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
