/*
 * Draws one menu button with a centred label and starts it below the screen. On a touch it slides
 * off to the right, then opens the screen its label stands for. The destination is chosen by
 * comparing the displayed text with the menu string resources, so the two must stay identical.
 * attach registers the touch area and puts the button and its label on the scene.
 */
package com.dorronix.hump.resources.menu;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.dorronix.hump.R;
import com.dorronix.hump.activities.ActivityGameMenuMain;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class ResourcesMenuBoton extends GUtilsGraphicsSpriteAndEngine
{
	private Text texto;
	private ActivityGameMenuMain activity;
	private float yFinal;

	public ResourcesMenuBoton(ActivityGameMenuMain activity, String text, float y)
	{
		super(activity, new GUtilsAdvancedBitmapTextures(activity, 256, 64, "grf/menu/boton.png").getTextureRegion(0));

		// yFinal is the resting y that the menu's slide-in reads. The start y is that value pushed
		// down by the camera height, below the visible area.
		yFinal = y;
		setPosition(400f - this.getWidth() / 2, ConstantsGeneric.CAMERA_HEIGHT + y);
		this.activity = activity;
		GUtilsGraphicsTrueType fuente = new GUtilsGraphicsTrueType(activity, ConstantsGeneric.FONT_MENU, 50,
				Color.rgb(255, 255, 255));

		// Texto
		texto = new Text(0, 0, fuente.getFont(), text, activity.getVertexBufferObjectManager());
		// The label is centred inside the button but only appears once attach adds it as a child.
		texto.setPosition(this.getWidth() / 2 - texto.getWidth() / 2, this.getHeight() / 2 - texto.getHeight() / 2);
	}

	public void attach()
	{
		// Registramos el area tocable asi como el hijo
		activity.getScene().registerTouchArea(this);
		activity.getScene().attachChild(this);
		this.attachChild(texto);

	}

	// Evento del onclick
	@Override
	public boolean onAreaTouched(TouchEvent e, float x, float y)
	{
		MoveModifier mover;
		final Intent mIntent;
		Intent myIntent;

		if (e.isActionDown())
		{

			// Dependiendo del texto llevamos a un sitio u otro
			myIntent = null;

			if (texto.getText().equals(activity.getString(R.string.menu_0)))
			{
				// The first two labels open in-app activities by class name, built from the
				// package name.
				myIntent = new Intent();
				myIntent.setClassName(activity.getApplicationContext().getPackageName(), activity
						.getApplicationContext().getPackageName() + ".activities.ActivityGameFases");
				// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
				// application context, not from an activity.
				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else if (texto.getText().equals(activity.getString(R.string.menu_1)))
			{
				myIntent = new Intent();
				myIntent.setClassName(activity.getApplicationContext().getPackageName(), activity
						.getApplicationContext().getPackageName() + ".activities.ActivityGameHiscores");
				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else if (texto.getText().equals(activity.getString(R.string.menu_2)))
			{
				// The last two labels open external pages through ACTION_VIEW: a web address and a
				// store listing.
				myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleStudio"));
				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else if (texto.getText().equals(activity.getString(R.string.menu_3)))
			{
				myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.premiumapp"));
				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			// A final copy lets the anonymous modifier below capture the intent chosen above.
			mIntent = myIntent;

			// Movemos el boton hacia la derecha y lanzamos el mIntent
			mover = new MoveModifier(0.5f, getX(), ConstantsGeneric.CAMERA_WIDTH, getY(), getY())
			{
				@Override
				protected void onModifierFinished(IEntity pItem)
				{
					super.onModifierFinished(pItem);
					// The screen opens only after the 0.5 s slide to the camera's right edge ends.
					activity.getApplicationContext().startActivity(mIntent);
				}
			};
			// A tap while it still slides replaces that slide, so the screen opens once.
			this.clearEntityModifiers();
			this.registerEntityModifier(mover);
		}

		// Every touch is reported as handled, not only the press.
		return true;
	}

	public float getYFinal()
	{
		return yFinal;
	}
}
