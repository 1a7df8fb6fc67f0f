/*
 * Sprite subclass whose constructors take the activity only for its vertex buffer object manager;
 * the overloads without coordinates place the sprite at (0, 0), and the ones with zIndex call
 * setZIndex once the sprite is built.
 */
package com.alralio.gameutilsanengine;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * A sprite of the activity's engine, at (0, 0) unless placed, with an optional z-index.
 */
public class GUtilsGraphicsSpriteAndEngine extends Sprite {

	public GUtilsGraphicsSpriteAndEngine(BaseGameActivity activity, TextureRegion region) {
		this(activity, 0, 0, region);
	}

	public GUtilsGraphicsSpriteAndEngine(BaseGameActivity activity, TextureRegion region, int zIndex) {
		this(activity, 0, 0, region, zIndex);
	}

	public GUtilsGraphicsSpriteAndEngine(BaseGameActivity activity, float x, float y, TextureRegion region) {
		super(x, y, region, activity.getVertexBufferObjectManager());
	}

	public GUtilsGraphicsSpriteAndEngine(BaseGameActivity activity, float x, float y, TextureRegion region, int zIndex) {
		this(activity, x, y, region);
		setZIndex(zIndex);
	}
}
