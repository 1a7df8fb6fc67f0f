/*
 * Builds the four main-menu buttons, stacks them down the screen and slides them up into place
 * from below the visible area. registerEntityModifiers reads each button's current position as the
 * start of its slide, so it must run while the buttons still sit where the constructor put them.
 */
package com.dorronix.hump.resources.menu;

import com.dorronix.hump.R;
import com.dorronix.hump.activities.ActivityGameMenuMain;

import org.andengine.entity.modifier.MoveModifier;

public class ResourceMenuBotones
{
	private int[] textos;
	private ResourcesMenuBoton[] botones;

	public ResourceMenuBotones(ActivityGameMenuMain activity)
	{
		textos = new int[] { R.string.menu_0, R.string.menu_1, R.string.menu_2, R.string.menu_3 };
		botones = new ResourcesMenuBoton[4];

		float y = 110f;

		for (int i = 0; i < textos.length; i++)
		{
			botones[i] = new ResourcesMenuBoton(activity, activity.getString(textos[i]), y);
			// Each next button sits its own height plus a 10 px gap lower. y starts at 110 and
			// becomes each button's resting y.
			y += botones[i].getHeight() + 10;
		}
	}

	public void initialize()
	{
		// Posicionar botones
		for (int i = 0; i < textos.length; i++)
			botones[i].setPosition(400f - botones[i].getWidth() / 2, botones[i].getY());
	}

	public void attach()
	{
		// Anadir botones
		for (int i = 0; i < botones.length; i++)
			botones[i].attach();
	}

	public void registerEntityModifiers()
	{
		MoveModifier subida;
		float duracion = 0.6f;

		// Funcionalidad movimiento botones
		for (int i = 0; i < botones.length; i++)
		{
			subida = new MoveModifier(duracion, botones[i].getX(), botones[i].getX(), botones[i].getY(),
					botones[i].getYFinal());
			// Each button takes 0.2 s longer than the one above it (0.6, 0.8, 1.0 and 1.2 s), so
			// they arrive one after another.
			duracion += 0.2f;
			botones[i].registerEntityModifier(subida);
		}
	}
}
