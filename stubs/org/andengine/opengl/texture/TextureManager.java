// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.opengl.texture;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Loads queued textures during engine updates: all at once, or one an update in incremental mode,
 * telling its listener each time how many remain.
 */
public class TextureManager {

	private final ArrayList<BitmapTextureAtlas> mTexturesToBeLoaded = new ArrayList<BitmapTextureAtlas>();
	private boolean mIncrementalMode;
	private TextureManagerListener mTextureManagerListener;

	public synchronized void loadTexture(final BitmapTextureAtlas pTexture) {
		if (!pTexture.isLoadedToHardware() && !mTexturesToBeLoaded.contains(pTexture)) {
			mTexturesToBeLoaded.add(pTexture);
		}
	}

	public synchronized void setIncrementalMode(final boolean pIncrementalMode) {
		mIncrementalMode = pIncrementalMode;
	}

	public synchronized void setTextureManagerListener(final TextureManagerListener pTextureManagerListener) {
		mTextureManagerListener = pTextureManagerListener;
	}

	public synchronized void updateTextures() {
		while (!mTexturesToBeLoaded.isEmpty()) {
			mTexturesToBeLoaded.remove(0).setLoadedToHardware(true);
			if (mTextureManagerListener != null) {
				mTextureManagerListener.onTextureLoaded(mTexturesToBeLoaded.size());
			}
			if (mIncrementalMode) {
				break;
			}
		}
	}

	public interface TextureManagerListener {
		void onTextureLoaded(int texturesRemaining);
	}
}
