/*
 * Shows one tutorial panel with a separate pointing hand that the caller attaches through getMano.
 * doEntrar slides the panel in after a pause and moves the hand onto a target point, where it
 * bobs. Lifting a finger off the panel slides it out. For the initial tutorial, each exit either
 * shows the next help or, after the last, records that the tutorial was shown, withdraws and hides
 * the hand, and resumes the walkers, flyers and hero.
 */
package com.dorronix.hump.util;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBackInOut;

class BackgroundHelp extends GUtilsGraphicsSpriteAndEngine
{
	private final ActivityGamePlaying activity;
	private int actual;
	private String type;
	private final GUtilsGraphicsSpriteAndEngine mano;

	public BackgroundHelp(ActivityGamePlaying activity, GUtilsAdvancedBitmapTextures texture, int zIndex, String type)
	{
		super(activity, texture.getTextureRegion(0), zIndex);
		this.activity = activity;
		this.type = type;
		// Starts well off-screen to the left, so nothing shows until doEntrar slides it in.
		setPosition(-this.getWidth() - 800, 100);
		setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		setAlpha(0.8f);

		// Esta es la mano
		mano = new GUtilsGraphicsSpriteAndEngine(activity, texture.getTextureRegion(1), zIndex + 1);
		mano.setPosition(-800, 0);
		mano.setAlpha(0.7f);
	}

	public void setActual(int actual)
	{
		this.actual = actual;
	}

	@Override
	public boolean onAreaTouched(TouchEvent e, float x, float y)
	{
		MoveModifier mover;

		if (e.getAction() == TouchEvent.ACTION_UP)
		{
			// Slides out past the left edge over 0.6 s with a back-ease overshoot.
			mover = new MoveModifier(0.6f, getX(), -this.getWidth() - 40, getY(), getY(), EaseBackInOut.getInstance())
			{
				@Override
				protected void onModifierFinished(IEntity pItem)
				{
					super.onModifierFinished(pItem);

					// Between initial helps the hand is left in place; the next doEntrar clears
					// its bob and moves it from where it is. Other panel types only withdraw the
					// hand, without hiding it.
					if (type.equals("inicial"))
					{
						// Saco el siguiente si lo hay y si no
						// saco la mano y reactivo el juego
						if (actual < activity.getHelps().getHelpListInicial().size() - 1)
							activity.getHelps().showHelpInitials(actual + 1);
						else
						{
							// Reached after the last help, with actual 5 for six helps. The stored
							// flag makes later showHelpInitials calls do nothing.
							activity.getShared().setVariableBoolean("tutorialInitialShowed", true);
							sacarMano(true);
							activity.getCaminantes().ActiveAll();
							activity.getVoladores().ActiveAll();
							activity.getCharacterHero().setActivo(true);
							setVisible(false);
							setIgnoreUpdate(true);
						}
					} else
						sacarMano(false);
				}
			};
			// A tap while it still moves replaces that move, so the next help comes once.
			clearEntityModifiers();
			registerEntityModifier(mover);
		}

		return true;
	}

	private void sacarMano(final boolean finalizar)
	{
		mano.clearEntityModifiers();
		// Slides the hand left over 2 s until its right edge meets x = 0. Only when finalizar is
		// true is it hidden and its updates stopped.
		mano.registerEntityModifier(new MoveModifier(2f, mano.getX(), -mano.getWidth(), mano.getY(), mano.getY(),
				EaseBackInOut.getInstance())
		{
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				super.onModifierFinished(pItem);

				if (finalizar)
				{
					mano.setIgnoreUpdate(true);
					mano.setVisible(false);
				}
			}
		});
	}

	public void doEntrar(final float xObjeto, final float yObjeto, float pause)
	{
		// px centres the panel on x = 400. It always enters from just left of x = 0 at y = 200,
		// whatever its current position.
		float px = 400f - getWidth() / 2;
		MoveModifier pauseMod, entrar;

		entrar = new MoveModifier(1.2f, -getWidth(), px, 200, 200, EaseBackInOut.getInstance())
		{
			@Override
			protected void onModifierStarted(IEntity pItem)
			{
				super.onModifierStarted(pItem);

				// Colocamos la mano donde el elemento y ella encima
				float manoY = yObjeto + mano.getWidth() / 2;
				mano.clearEntityModifiers();

				// After the 1 s move to the target, the hand bobs up 10 px and back, 0.2 s each
				// way, in a loop.
				final MoveModifier arriba = new MoveModifier(0.2f, xObjeto, xObjeto, manoY, manoY - 10);
				final MoveModifier abajo = new MoveModifier(0.2f, xObjeto, xObjeto, manoY - 10, manoY);
				SequenceEntityModifier secuencia;

				secuencia = new SequenceEntityModifier(new MoveModifier(1f, mano.getX(), xObjeto, mano.getY(), manoY,
						EaseBackInOut.getInstance()), new LoopEntityModifier(new SequenceEntityModifier(arriba, abajo)));
				mano.registerEntityModifier(secuencia);
			}
		};

		// Metemos una pausa antes de que entre el letrero
		pauseMod = new MoveModifier(pause, getX(), getX(), getY(), getY());
		this.registerEntityModifier(new SequenceEntityModifier(pauseMod, entrar));
	}

	public GUtilsGraphicsSpriteAndEngine getMano()
	{
		return mano;
	}
}
