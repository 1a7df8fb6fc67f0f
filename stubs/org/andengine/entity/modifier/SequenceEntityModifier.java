// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Plays its modifiers one after the other; time left over by one goes to the next.
 */
public class SequenceEntityModifier extends EntityModifier {

	private final EntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final EntityModifier pFirst, final EntityModifier pSecond) {
		super(0, null);
		mEntityModifiers = new EntityModifier[] { pFirst, pSecond };
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		while (mCurrentIndex < mEntityModifiers.length) {
			used += mEntityModifiers[mCurrentIndex].onUpdate(pSecondsElapsed - used, pEntity);
			if (!mEntityModifiers[mCurrentIndex].isFinished()) {
				return used;
			}
			mCurrentIndex++;
		}
		finishModifier(pEntity);
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentIndex = 0;
		for (final EntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
