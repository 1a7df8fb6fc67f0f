// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;

/**
 * A texture of a size that pictures are placed in; load() queues it with its texture manager.
 */
public class BitmapTextureAtlas {

	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}

	public boolean isLoadedToHardware() {
		return mLoadedToHardware;
	}

	public void setLoadedToHardware(final boolean pLoadedToHardware) {
		mLoadedToHardware = pLoadedToHardware;
	}
}
