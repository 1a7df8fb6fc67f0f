package com.alralio.gameutilsanengine;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * A TrueType font of the assets at a size and colour, on its own texture (256x256 unless given),
 * loaded.
 */
public class GUtilsGraphicsTrueType {

	private final Font font;

	public GUtilsGraphicsTrueType(BaseGameActivity activity, String fuente, float size, int color) {
		this(activity, fuente, size, color, 256, 256);
	}

	public GUtilsGraphicsTrueType(BaseGameActivity activity, String fuente, float size, int color, int width, int height) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(activity.getTextureManager(), width, height);
		font = FontFactory.createFromAsset(texture, activity.getAssets(), fuente, size, true, color);
		font.load();
	}

	public Font getFont() {
		return font;
	}
}
