// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * A scene fixed to the camera: its entities and touches are in camera coordinates.
 */
public class HUD extends Scene {
}
