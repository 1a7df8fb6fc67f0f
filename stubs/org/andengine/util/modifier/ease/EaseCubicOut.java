// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.util.modifier.ease;

public class EaseCubicOut implements IEaseFunction {
	private static final EaseCubicOut INSTANCE = new EaseCubicOut();

	public static EaseCubicOut getInstance() {
		return INSTANCE;
	}
}
