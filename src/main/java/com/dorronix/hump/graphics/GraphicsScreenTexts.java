/*
 * Single message banner that drops a line of text from above the top edge to the centre of the
 * screen and then back out. Several strings passed together are shown one after another: when a
 * slide-out finishes, the remaining strings are passed back into showText. The colour helpers only
 * set the RGB tint.
 */
package com.dorronix.hump.graphics;

import android.graphics.Color;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;

import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class GraphicsScreenTexts extends Text {
	
	private float pX;
	private float pY;

	public GraphicsScreenTexts(ActivityGamePlaying context) {
		// The text object holds at most 20 characters, drawn in the menu font at size 90.
		super(0, 0, new GUtilsGraphicsTrueType(context, ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT_MESSAGES, Color.WHITE, 512, 256).getFont(), "", 20, context.getVertexBufferObjectManager());
		
		setVisible(false);
		setIgnoreUpdate(true);
		setZIndex(1000);
	}
	
	public void showText(final float r, final float g, final float b, final String... text) {
		// Needs at least one string, because the first element is read without a check.
		setText(text[0]);
		setVisible(true);
		setIgnoreUpdate(false);
		
		setColor(r, g, b);
		
		// Centred on the 800 x 480 camera. The banner starts just above the top edge, at y =
		// -height.
		pX = ConstantsGeneric.CAMERA_WIDTH / 2 - this.getWidth()/2;
		pY = ConstantsGeneric.CAMERA_HEIGHT / 2 - this.getHeight()/2 + ConstantsGeneric.POS_Y_INI;
		setPosition(pX, -this.getHeight());
		
		MoveModifier entrar = new MoveModifier(1, pX, pX, -this.getHeight(), pY, EaseBackInOut.getInstance());
		MoveModifier salir = new MoveModifier(1, pX, pX, pY, -this.getHeight(), EaseBackInOut.getInstance());
		SequenceEntityModifier secuencia = new SequenceEntityModifier(entrar, salir) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				
				GraphicsScreenTexts.this.setVisible(false);
				GraphicsScreenTexts.this.setIgnoreUpdate(true);
				
				// mostramos el siguiente texto pendiente
				if (text.length > 1) {
					// The recursion passes the tail of the array, so ["A", "B"] shows A, then B,
					// then stops.
					showText(r, g, b, Arrays.copyOfRange(text, 1, text.length));
				}
			}
		};
		this.registerEntityModifier(secuencia);
	}
	
	public void showTextGood(String... text) {
		// Colour components run from 0 to 1: 164/255 is about 0.64 and 95/255 about 0.37, which
		// gives a light green.
		showText(164 / 255f, 1, 95 / 255f, text);
	}
	
	public void showTextWhite(String... text) {
		showText(1, 1, 1, text);
	}
	
	public void showTextBad(String... text) {
		showText(246 / 255f, 17 / 255f, 17 / 255f, text);
	}
	
	public void showTextObject(String... text) {
		showText(26 / 255f, 185 / 255f, 252 / 255f, text);
	}
}
