/*
 * Sets up the initial tutorial: six help texts, a hand target point for each, one shared text
 * object, and the BackgroundHelp panel that shows them. Callers run initialize to make the panel
 * touchable and attachChilds to place the panel, text and hand, then call showHelpInitials(0).
 * Each panel exit calls showHelpInitials with the next index until the list ends.
 */
package com.dorronix.hump.util;

import android.graphics.Color;

import com.dorronix.hump.R;
import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;

import java.util.ArrayList;

import org.andengine.entity.text.Text;

public class UtilHelps
{
	private ArrayList<UtilHelpsBeanData> helpsListInicial;
	private ArrayList<UtilHelpsBeanData> helpsListGeneral;
	private String[] textosTutorialInicial;
	private String[] textosTutorialGeneral;
	private int[] idsTutorialGeneral;
	/**
	 * Maximum line length, in characters, passed to wrap.
	 */
	private int characters = 28;
	private Text helpText;
	private Text helpTextInitial;
	private final ActivityGamePlaying activity;
	private float[][] positions;
	private final BackgroundHelp backgroundInicial;

	public UtilHelps(ActivityGamePlaying activity)
	{
		this.activity = activity;

		textosTutorialInicial = new String[] { activity.getString(R.string.help_0),
				activity.getString(R.string.help_1), activity.getString(R.string.help_2),
				activity.getString(R.string.help_3), activity.getString(R.string.help_4),
				activity.getString(R.string.help_5) };

		// Posiciones a las que apunta la mano en cada ayuda
		positions = new float[][] { { 140, 420 }, { 720, 420 }, { 700, 260 }, { 540, 100 }, { 660, 220 },
				{ 100, 150 } };

		// Lista inicial
		helpsListInicial = new ArrayList<UtilHelpsBeanData>(textosTutorialInicial.length);

		for (int i = 0; i < textosTutorialInicial.length; i++)
			helpsListInicial.add(new UtilHelpsBeanData(i, textosTutorialInicial[i]));

		// Textos
		GUtilsGraphicsTrueType fuenteSmall = new GUtilsGraphicsTrueType(activity, ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT_HELP,
				Color.rgb(0, 0, 0), 1024, 128);

		helpText = new Text(10, 50, fuenteSmall.getFont(), "", 200, activity.getVertexBufferObjectManager());
		helpText.setZIndex(500);

		// This Text holds at most 200 characters, so a wrapped help must fit within that.
		helpTextInitial = new Text(10, 50, fuenteSmall.getFont(), "", 200, activity.getVertexBufferObjectManager());
		helpTextInitial.setZIndex(500);

		GUtilsAdvancedBitmapTextures texture = new GUtilsAdvancedBitmapTextures(activity,
				UtilTexturePath.getHelpSize()[0], UtilTexturePath.getHelpSize()[1]);

		texture.loadTextures(UtilTexturePath.getHelpRutas(), UtilTexturePath.getHelpCoords());

		// Background Inicial
		backgroundInicial = new BackgroundHelp(activity, texture, helpTextInitial.getZIndex() - 1, "inicial");
	}

	public void initialize()
	{
		// Tocable el de inicial
		activity.getScene().registerTouchArea(backgroundInicial);
	}

	public void showHelpInitials(int actual)
	{
		float pause;

		// After the last help is dismissed, the stored flag is set and this method does nothing.
		if (!activity.getShared().getVariableBoolean("tutorialInitialShowed"))
		{
			// Pausamos a todos para que no puedan moverse
			activity.getCaminantes().pauseAll();
			activity.getVoladores().pauseAll();
			activity.getCharacterHero().setActivo(false);

			// actual must be 0 to 5, since it indexes both the help list and positions.
			helpTextInitial.setText(UtilHelps.wrap(helpsListInicial.get(actual).getText(), characters));
			backgroundInicial.setActual(actual);
			pause = 0;

			// Pausa solo en el primero
			if (actual == 0)
				pause = 2;

			// Only the first panel waits 2 s before entering; later ones follow straight away.
			backgroundInicial.doEntrar(positions[actual][0], positions[actual][1], pause);
		}
	}

	public void attachChilds()
	{
		backgroundInicial.attachChild(helpTextInitial);
		activity.getScene().attachChild(backgroundInicial);
		activity.getScene().attachChild(backgroundInicial.getMano());
	}

	// Parte el texto en lineas de como maximo len caracteres
	public static String wrap(final String text, final int len)
	{
		String temp = text.trim();
		int place;

		// Text shorter than len comes back trimmed but unsplit; text exactly len long is still
		// split.
		if (temp.length() < len)
			return temp;

		// A newline within the first len characters ends the line there and is doubled into a
		// blank line.
		if (temp.substring(0, len).contains("\n"))
			return temp.substring(0, temp.indexOf("\n")).trim()
					+ "\n\n"
					+ wrap(temp.substring(temp.indexOf("\n") + 1), len);
		else
		{
			// Breaks at the last space, tab or hyphen at or before index len. With len 8, "hello
			// world foo" breaks at index 5 and then again in "world foo", giving
			// "hello\nworld\nfoo".
			place = Math.max(Math.max(temp.lastIndexOf(" ", len), temp.lastIndexOf("\t", len)),
					temp.lastIndexOf("-", len));

			// Sin separador, se corta en len
			if (place <= 0)
				place = len;

			// When no separator is found past index 0, the text is cut hard at len.
			return temp.substring(0, place).trim() + "\n" + wrap(temp.substring(place), len);
		}
	}

	public ArrayList<UtilHelpsBeanData> getHelpListInicial()
	{
		return helpsListInicial;
	}
}
