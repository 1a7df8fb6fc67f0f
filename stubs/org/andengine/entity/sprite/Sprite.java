// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An entity showing a texture region, of the region's size.
 */
public class Sprite extends Entity {

	private final TextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mTextureRegion = pTextureRegion;
		mWidth = pTextureRegion.getWidth();
		mHeight = pTextureRegion.getHeight();
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}
}
