/*
 * A pool of volador enemies built on AndEngine's GenericPool, working like the caminante pool.
 * Callers set start cell, direction and type, then obtain an item. A new enemy is created from the
 * volador_<type> sheet and attached to the scene once. Each handout reinitialises the enemy, adds
 * it to listaEnemigos and runs a blink phase in which it cannot hurt. A recycled enemy is hidden,
 * frozen and removed from the list but stays in the scene.
 */
package com.dorronix.hump.resources;

import android.util.Log;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsDirections;
import com.dorronix.hump.graphics.characters.GraphicsSpriteCharacterEnemyVolador;
import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.adt.pool.GenericPool;

public class ResourceSpritesEnemiesVolador extends
		GenericPool<GraphicsSpriteCharacterEnemyVolador> {

	/**
	 * Spawn data kept until set again and read by both allocation and each handout.
	 */
	private ConstantsDirections direction;
	private int celdaX;
	private int celdaY;
	/**
	 * Obtained minus recycled enemies.
	 */
	private int numEnemigos = 0;
	/**
	 * Read only when a new enemy is allocated, so a reused enemy keeps its original sheet.
	 */
	private int type = 1;

	private ArrayList<GraphicsSpriteCharacterEnemyVolador> listaEnemigos = new ArrayList<GraphicsSpriteCharacterEnemyVolador>(
			4);
	private ActivityGamePlaying activity;

	public ResourceSpritesEnemiesVolador(ActivityGamePlaying activity) {

		this.activity = activity;

	}

	public void setDatosIniciales(ConstantsDirections direction, int celdaX,
			int celdaY) {

		this.direction = direction;
		this.celdaX = celdaX;
		this.celdaY = celdaY;

	}

	/**
	 * Sets every tracked enemy inactive; ActiveAll below undoes it.
	 */
	public void pauseAll() {

		for (int i = 0; i < listaEnemigos.size(); i++) {

			listaEnemigos.get(i).setActivo(false);

		}

	}

	public void ActiveAll() {

		for (int i = 0; i < listaEnemigos.size(); i++) {

			listaEnemigos.get(i).setActivo(true);

		}

	}

	/**
	 * Runs for every item the pool hands out, whether just allocated or reused.
	 */
	@Override
	protected void onHandleObtainItem(
			final GraphicsSpriteCharacterEnemyVolador enemy) {

		numEnemigos++;
		listaEnemigos.add(enemy);

		enemy.clearEntityModifiers();
		enemy.initialize(direction, celdaX, celdaY);

		// One cycle dims from 0.8 to 0.4 and back in 0.1 s per step; 12 cycles take 2.4 s, then
		// 0.01 s to alpha 1.
		AlphaModifier alphaMenos = new AlphaModifier(0.1f, 0.8f,
				0.4f);

		AlphaModifier alphaMas = new AlphaModifier(0.1f, 0.4f, 0.8f);

		SequenceEntityModifier sequencia = new SequenceEntityModifier(
				alphaMenos, alphaMas);

		LoopEntityModifier loop = new LoopEntityModifier(sequencia, 12);

		AlphaModifier alphaFinal = new AlphaModifier(0.01f, 0.4f, 1f);

		// no es mortal mientras parpadea
		SequenceEntityModifier seq2 = new SequenceEntityModifier(loop,
				alphaFinal) {

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				// Set mortal only after the full sequence; clearing the modifiers earlier stops
				// this callback from running.
				enemy.setMortal(true);

			}

			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);

				enemy.setMortal(false);

			}

		};

		enemy.registerEntityModifier(seq2);

		enemy.setVisible(true);
		enemy.setIgnoreUpdate(false);

	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	protected GraphicsSpriteCharacterEnemyVolador onAllocatePoolItem() {

		// The sheet is 256x256, split into 3 columns and 4 lines of frames.
		GUtilsAdvancedBitmapTextures texture = new GUtilsAdvancedBitmapTextures(
				activity, 256, 256, 3, 4, "grf/sprites/characters/volador_"
						+ type + ".png");

		// Logs the sheet path of each new allocation under the tag ENEMI.
		Log.d("ENEMI", "grf/sprites/characters/volador_" + type + ".png");

		GraphicsSpriteCharacterEnemyVolador enemy = new GraphicsSpriteCharacterEnemyVolador(
				activity, texture);

		// Initialised here and again in onHandleObtainItem, which the pool calls right after this.
		enemy.initialize(direction, celdaX, celdaY);

		// al comienzo lo añadimos a la escena
		activity.getScene().attachChild(enemy);

		return enemy;
	}

	/**
	 * Passes straight to GenericPool, which then runs onHandleRecycleItem.
	 */
	@Override
	public void recyclePoolItem(GraphicsSpriteCharacterEnemyVolador enemy) {
		super.recyclePoolItem(enemy);
	}

	@Override
	protected void onHandleRecycleItem(GraphicsSpriteCharacterEnemyVolador enemy) {

		// The enemy remains attached to the scene, only hidden and excluded from updates.
		numEnemigos--;

		enemy.clearEntityModifiers();

		enemy.setAlpha(1f);
		enemy.setIgnoreUpdate(true);
		enemy.setVisible(false);

		listaEnemigos.remove(enemy);

	}

	/**
	 * Returns the pool's own list rather than a copy.
	 */
	public ArrayList<GraphicsSpriteCharacterEnemyVolador> getListaEnemies() {

		return listaEnemigos;

	}

}
