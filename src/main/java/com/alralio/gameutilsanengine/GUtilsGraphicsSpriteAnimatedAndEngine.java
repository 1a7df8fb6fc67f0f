package com.alralio.gameutilsanengine;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * An animated sprite of the activity's engine, from a tiled region or the first region of a texture.
 */
public class GUtilsGraphicsSpriteAnimatedAndEngine extends AnimatedSprite {

	public GUtilsGraphicsSpriteAnimatedAndEngine(BaseGameActivity activity, float x, float y, GUtilsAdvancedBitmapTextures texture) {
		this(activity, x, y, texture.getTiledTextureRegion(0));
	}

	public GUtilsGraphicsSpriteAnimatedAndEngine(BaseGameActivity activity, float x, float y, TiledTextureRegion region) {
		super(x, y, region, activity.getVertexBufferObjectManager());
	}
}
