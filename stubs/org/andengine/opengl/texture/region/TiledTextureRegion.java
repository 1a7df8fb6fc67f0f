// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * A region split into columns by rows of equal tiles; its size is one tile's.
 */
public class TiledTextureRegion extends TextureRegion {

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final String pAssetPath, final float pTextureX,
			final float pTextureY, final float pWidth, final float pHeight, final int pTileColumns,
			final int pTileRows) {
		super(pTexture, pAssetPath, pTextureX, pTextureY, pWidth / pTileColumns, pHeight / pTileRows);
	}
}
