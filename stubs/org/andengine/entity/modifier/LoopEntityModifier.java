// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Plays its modifier a number of times, or for ever.
 */
public class LoopEntityModifier extends EntityModifier {

	private static final int LOOP_CONTINUOUS = -1;

	private final EntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(final EntityModifier pEntityModifier) {
		this(pEntityModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(final EntityModifier pEntityModifier, final int pLoopCount) {
		super(0, null);
		mEntityModifier = pEntityModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		while (true) {
			final float step = mEntityModifier.onUpdate(pSecondsElapsed - used, pEntity);
			used += step;
			if (!mEntityModifier.isFinished()) {
				return used;
			}
			mLoop++;
			if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
				finishModifier(pEntity);
				return used;
			}
			mEntityModifier.reset();
			if (step <= 0) {
				return used;
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mEntityModifier.reset();
	}
}
