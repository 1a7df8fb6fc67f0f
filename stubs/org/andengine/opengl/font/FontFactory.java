// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {

	public static Font createFromAsset(final BitmapTextureAtlas pTexture, final AssetManager pAssetManager,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			return new Font(pTexture, java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(pSize),
					pColor);
		} catch (final Exception e) {
			throw new IllegalArgumentException("Failed loading font: " + pAssetPath, e);
		}
	}
}
