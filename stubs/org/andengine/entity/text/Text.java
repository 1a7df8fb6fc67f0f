// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A text of at most its capacity in characters (by default its first text's length), sized as its
 * font measures it.
 */
public class Text extends Entity {

	private final Font mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text of " + pText.length() + " characters, at most "
					+ mCharactersMaximum + ": " + pText);
		}
		mText = pText;
		final String[] lines = pText.toString().split("\n", -1);
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, mFont.getTextWidth(line));
		}
		mWidth = width;
		mHeight = lines.length * mFont.getLineHeight();
	}
}
