// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Changes an entity over a duration. When it starts it applies its from-values and calls
 * onModifierStarted; when its time is up, onModifierFinished.
 */
public abstract class EntityModifier {

	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	/** Plays up to the given seconds on the entity and returns the seconds it used. */
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onSetValue(pEntity, 0);
			onModifierStarted(pEntity);
		}
		return onManagedUpdate(pSecondsElapsed, pEntity);
	}

	protected float onManagedUpdate(final float pSecondsElapsed, final Entity pEntity) {
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed = used < pSecondsElapsed ? mDuration : mSecondsElapsed + used;
		final float percentage = mSecondsElapsed >= mDuration ? 1
				: mEaseFunction == null ? mSecondsElapsed / mDuration
						: mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		onSetValue(pEntity, percentage);
		if (mSecondsElapsed >= mDuration) {
			finishModifier(pEntity);
		}
		return used;
	}

	final void finishModifier(final Entity pEntity) {
		mFinished = true;
		onModifierFinished(pEntity);
	}

	/** Sets the entity's values at this share (0 to 1) of the way. */
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
	}

	protected void onModifierStarted(final IEntity pItem) {
	}

	protected void onModifierFinished(final IEntity pItem) {
	}

	public boolean isFinished() {
		return mFinished;
	}

	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
