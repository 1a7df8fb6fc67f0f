// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
