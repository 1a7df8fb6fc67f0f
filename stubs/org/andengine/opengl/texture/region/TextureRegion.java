// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * A rectangle of a texture holding one picture.
 */
public class TextureRegion {

	private final BitmapTextureAtlas mTexture;
	private final String mAssetPath;
	private final float mTextureX;
	private final float mTextureY;
	protected final float mWidth;
	protected final float mHeight;

	public TextureRegion(final BitmapTextureAtlas pTexture, final String pAssetPath, final float pTextureX,
			final float pTextureY, final float pWidth, final float pHeight) {
		mTexture = pTexture;
		mAssetPath = pAssetPath;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** The picture it was made from. */
	public String getAssetPath() {
		return mAssetPath;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
