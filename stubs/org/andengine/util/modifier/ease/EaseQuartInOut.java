// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.util.modifier.ease;

public class EaseQuartInOut implements IEaseFunction {
	private static final EaseQuartInOut INSTANCE = new EaseQuartInOut();

	public static EaseQuartInOut getInstance() {
		return INSTANCE;
	}
}
