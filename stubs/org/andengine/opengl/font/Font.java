// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.opengl.font;

import java.awt.font.FontRenderContext;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * A TrueType font at a size and colour, on a texture; it measures texts with the font's glyphs.
 */
public class Font {

	private static final FontRenderContext FONT_RENDER_CONTEXT = new FontRenderContext(null, true, true);

	private final BitmapTextureAtlas mTexture;
	private final java.awt.Font mTrueTypeFont;
	private final int mColor;

	public Font(final BitmapTextureAtlas pTexture, final java.awt.Font pTrueTypeFont, final int pColor) {
		mTexture = pTexture;
		mTrueTypeFont = pTrueTypeFont;
		mColor = pColor;
	}

	public void load() {
		mTexture.load();
	}

	public float getLineHeight() {
		return mTrueTypeFont.getLineMetrics("Mg", FONT_RENDER_CONTEXT).getHeight();
	}

	public float getTextWidth(final String pText) {
		return (float) mTrueTypeFont.getStringBounds(pText, FONT_RENDER_CONTEXT).getWidth();
	}
}
