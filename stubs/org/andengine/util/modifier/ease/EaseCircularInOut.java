// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.util.modifier.ease;

public class EaseCircularInOut implements IEaseFunction {
	private static final EaseCircularInOut INSTANCE = new EaseCircularInOut();

	public static EaseCircularInOut getInstance() {
		return INSTANCE;
	}
}
