// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.util.modifier.ease;

/**
 * The share of the way done after some seconds of a duration. The stand-in's eases are all linear.
 */
public interface IEaseFunction {
	default float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pSecondsElapsed / pDuration;
	}
}
