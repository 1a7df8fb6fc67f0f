// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity.modifier;

/**
 * Changes nothing: it only takes its time.
 */
public class DelayModifier extends EntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration, null);
	}
}
