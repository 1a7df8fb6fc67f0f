// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Plays its modifiers together; it finishes when all have.
 */
public class ParallelEntityModifier extends EntityModifier {

	private final EntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final EntityModifier pFirst, final EntityModifier pSecond) {
		super(0, null);
		mEntityModifiers = new EntityModifier[] { pFirst, pSecond };
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		boolean finished = true;
		for (final EntityModifier modifier : mEntityModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
			finished &= modifier.isFinished();
		}
		if (finished) {
			finishModifier(pEntity);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (final EntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
