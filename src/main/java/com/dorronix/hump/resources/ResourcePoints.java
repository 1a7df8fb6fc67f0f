/*
 * A score label that is itself an AndEngine Text, placed at the top right with z-index 300. The
 * score is clamped at zero and printed through the pattern "00000", so a score of 42 shows as
 * 00042.
 */
package com.dorronix.hump.resources;

import android.graphics.Color;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;

import java.text.DecimalFormat;

import org.andengine.entity.text.Text;

public class ResourcePoints extends Text {

	private static String cadena = "00000";
	private int points = 0;
	private DecimalFormat formateador;

	public ResourcePoints(ActivityGamePlaying activity) {

		// The initial text "00000" also sets the maximum character count, five.
		super(0, 0, new GUtilsGraphicsTrueType(activity, ConstantsGeneric.FONT_MENU, 50, Color.rgb(
				255, 255, 255)).getFont(), cadena,
				cadena.length(), activity.getVertexBufferObjectManager());

		// Uses the width of the laid-out initial text, so the label's right edge sits 20 pixels
		// from the camera edge.
		setPosition(ConstantsGeneric.CAMERA_WIDTH - getWidth() - 20, 10);

		formateador = new DecimalFormat(cadena);
		
		setZIndex(300);
		
	}

	public void addPoints(int puntos) {

		this.points = this.points + puntos;

		// A negative amount can lower the score, but never below zero.
		if (points < 0) {
			points = 0;
		}

		// formateamos los puntos
		this.setText(formateador.format(points));

	}

	public int getPoints() {
		return points;
	}

}
