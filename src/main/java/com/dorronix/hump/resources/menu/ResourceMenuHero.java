/*
 * Draws the angel sprite and walks it to a touched point, playing the left or right walk frames on
 * the way. moveTo hides the activity's Go marker while the angel moves. When the angel arrives,
 * the animation stops and the marker pops in just below it and pulses until the next move.
 * Touching the angel asks the activity to load the stage, and moviendo is true from the start to
 * the end of a move.
 */
package com.dorronix.hump.resources.menu;

import com.dorronix.hump.activities.ActivityGameFases;
import com.dorronix.hump.constants.ConstantsDirections;
import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class ResourceMenuHero extends AnimatedSprite
{
	/**
	 * Frame durations in ms for the three frames of one walk cycle. animate clones the array
	 * before scaling it, so the shared array stays unchanged.
	 */
	protected static final long[] TIEMPOS = new long[] { 200, 200, 200 };

	private ActivityGameFases activity;
	private boolean moviendo;
	private ConstantsDirections direction;

	public ResourceMenuHero(ActivityGameFases activity)
	{
		super(
				0,
				0,
				new GUtilsAdvancedBitmapTextures(activity, 256, 256, 3, 4, "grf/sprites/characters/angel.png")
						.getTiledTextureRegion(0), activity.getVertexBufferObjectManager());

		moviendo = false;
		this.activity = activity;
	}

	// Evento del onclick
	@Override
	public boolean onAreaTouched(TouchEvent e, float x, float y)
	{
		if (e.isActionDown())
			activity.loadFase();

		// Returning false reports the touch as not handled here.
		return false;
	}

	private void animate(ConstantsDirections direction, long velocidad)
	{
		int fotogramaI = 0;
		int fotogramaF = 0;
		long[] tiempos = TIEMPOS.clone();

		if (direction == ConstantsDirections.LEFT)
		{
			fotogramaI = 3;
			fotogramaF = 5;
		} else if (direction == ConstantsDirections.RIGHT)
		{
			fotogramaI = 6;
			fotogramaF = 8;
		}

		// velocidad divides every frame time: with 2, each 200 ms frame lasts 100 ms. moveTo
		// always passes 1 and only ever LEFT or RIGHT.
		if (velocidad != 1)
		{
			for (int i = 0; i < TIEMPOS.length; i++)
				tiempos[i] = tiempos[i] / velocidad;
		}

		this.animate(tiempos, fotogramaI, fotogramaF, true);
	}

	public void moveTo(float xFinal, float yFinal)
	{
		SequenceEntityModifier inicial;
		SequenceEntityModifier secuencia;
		LoopEntityModifier loop;
		MoveModifier mover;
		ScaleModifier ampliar;
		ScaleModifier reducirBucle;
		ScaleModifier ampliarBucle;
		float diffDistancia;
		float posXGo;
		float posYGo;

		// Dropping the running move lets a new target replace it at once instead of running
		// alongside it.
		this.clearEntityModifiers();

		// Esto es para centrarlo con el dedo
		xFinal = xFinal - this.getWidth() / 2;
		yFinal = yFinal - this.getHeight() / 2;

		// Decido la animacion en funcion de si tiro para un lado o para otro
		if (xFinal > this.getX())
			direction = ConstantsDirections.RIGHT;
		else
			direction = ConstantsDirections.LEFT;

		animate(direction, 1);

		// Con esto averiguo la distancia a la que esta del destino respecto del
		// inicial
		diffDistancia = Math.abs(this.getX() - xFinal);

		// Go
		posXGo = xFinal + this.getWidth() / 2 - activity.getGo().getWidth() / 2;
		// The Go is centred under the angel's destination and placed just below its bottom edge.
		posYGo = yFinal + this.getHeight();
		activity.getGo().clearEntityModifiers();
		activity.getGo().setVisible(false);
		activity.getGo().setPosition(posXGo, posYGo);

		// Modificadores que se aplican al Go
		ampliar = new ScaleModifier(0.6f, 0.01f, 1f);
		reducirBucle = new ScaleModifier(0.2f, 1f, 0.9f);
		ampliarBucle = new ScaleModifier(0.2f, 0.9f, 1f);
		secuencia = new SequenceEntityModifier(reducirBucle, ampliarBucle);
		loop = new LoopEntityModifier(secuencia);

		inicial = new SequenceEntityModifier(ampliar, loop)
		{
			@Override
			protected void onModifierStarted(IEntity pItem)
			{
				super.onModifierStarted(pItem);

				// The Go shows at 0.01 scale and grows to full size over 0.6 s. It then shrinks to
				// 0.9 and back every 0.4 s without end.
				activity.getGo().setScale(0.01f);
				activity.getGo().setVisible(true);
			};
		};

		// Movemos el angel al sitio indicado
		mover = new MoveModifier(2 * diffDistancia / 400, this.getX(), xFinal, this.getY(), yFinal,
				EaseCubicOut.getInstance())
		{
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				super.onModifierFinished(pItem);

				moviendo = false;
				stopAnimation();
				// The marker sequence is registered only once the angel has arrived, so it never
				// shows during a move.
				activity.getGo().registerEntityModifier(inicial);
			}

			@Override
			protected void onModifierStarted(IEntity pItem)
			{
				super.onModifierStarted(pItem);
				moviendo = true;
				activity.getGo().setVisible(false);
			}
		};

		// The move lasts 2 * distance / 400 s, so 200 px takes 1 s, and the cubic ease-out slows
		// the angel near the target.
		this.registerEntityModifier(mover);
	}

	public boolean isMoviendo()
	{
		return moviendo;
	}

}
