// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.util.modifier.ease;

public class EaseBackInOut implements IEaseFunction {
	private static final EaseBackInOut INSTANCE = new EaseBackInOut();

	public static EaseBackInOut getInstance() {
		return INSTANCE;
	}
}
