// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Places a picture from the assets in a texture at a point; the region takes the picture's size,
 * which must fit in the texture.
 */
public class BitmapTextureAtlasTextureRegionFactory {

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = readSize(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY);
		return new TextureRegion(pBitmapTextureAtlas, pAssetPath, pTextureX, pTextureY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY,
			final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY);
		return new TiledTextureRegion(pBitmapTextureAtlas, pAssetPath, pTextureX, pTextureY, size[0], size[1],
				pTileColumns, pTileRows);
	}

	private static int[] readSize(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading picture: " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || pTextureX + options.outWidth > pBitmapTextureAtlas.getWidth()
				|| pTextureY + options.outHeight > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException("Picture " + pAssetPath + " of " + options.outWidth + "x"
					+ options.outHeight + " at " + pTextureX + "," + pTextureY + " does not fit in its texture");
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
