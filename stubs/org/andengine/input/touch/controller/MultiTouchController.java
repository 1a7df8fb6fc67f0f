// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.input.touch.controller;

/**
 * Given to the engine, it makes every pointer's touches count, not only the first one's.
 */
public class MultiTouchController {
}
