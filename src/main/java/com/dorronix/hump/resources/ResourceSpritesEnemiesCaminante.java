/*
 * A pool of caminante enemies built on AndEngine's GenericPool. Callers set the start cell,
 * direction and type, then obtain an item. A new enemy is allocated with the caminante_<type>
 * sheet and attached to the scene. Each obtained enemy is reinitialised, tracked in listaEnemigos
 * and given a blink phase in which it is not mortal. Recycling hides and freezes the enemy and
 * drops it from the list, but leaves it in the scene for reuse.
 */
package com.dorronix.hump.resources;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsDirections;
import com.dorronix.hump.graphics.characters.GraphicsSpriteCharacterEnemyCaminanteBasico;
import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.adt.pool.GenericPool;

public class ResourceSpritesEnemiesCaminante extends  GenericPool<GraphicsSpriteCharacterEnemyCaminanteBasico>{
	
	/**
	 * Spawn data read on the next allocation or obtain; it persists between calls until set again.
	 */
	private ConstantsDirections direction;
	private int celdaX;
	private int celdaY;
	/**
	 * Obtained minus recycled enemies.
	 */
	private int numEnemigos = 0;
	/**
	 * Chooses the sprite sheet only at allocation, so a reused enemy keeps the sheet it was
	 * created with even after the type changes.
	 */
	private int type = 1;
	
	private ArrayList<GraphicsSpriteCharacterEnemyCaminanteBasico> listaEnemigos = new ArrayList<GraphicsSpriteCharacterEnemyCaminanteBasico>(4);
	private ActivityGamePlaying activity;

	
	
	public ResourceSpritesEnemiesCaminante(ActivityGamePlaying activity){
		
		
		this.activity = activity;
		
		
	}
	
	
	public void setDatosIniciales(ConstantsDirections direction, int celdaX, int celdaY){
		
		this.direction = direction; 
		this.celdaX = celdaX;
		this.celdaY = celdaY;
		
	}
	
	public void pauseAll(){
	
		for (int i=0; i<listaEnemigos.size();i++){
			
			listaEnemigos.get(i).setActivo(false);
			
		}
			
	}
	
	
	/**
	 * Reverses pauseAll for every enemy currently tracked.
	 */
	public void ActiveAll(){
		
		for (int i=0; i<listaEnemigos.size();i++){
			
			listaEnemigos.get(i).setActivo(true);
			
		}
		
	}


	public void setType(int type) {
		this.type = type;
	}
	
	
	/**
	 * GenericPool calls this for every item handed out, new or reused, so the start data and blink
	 * phase are applied each time.
	 */
	@Override
	protected void onHandleObtainItem(final GraphicsSpriteCharacterEnemyCaminanteBasico enemy) {
				
		numEnemigos++;
		listaEnemigos.add(enemy);
		
		enemy.clearEntityModifiers();
		enemy.initialize(direction, celdaX, celdaY);

		
		// One blink fades from 0.8 to 0.4 and back in 0.1 s each way; 12 loops give 2.4 s, then
		// 0.01 s to full alpha, about 2.41 s in all.
		AlphaModifier alphaMenos = new AlphaModifier(
				0.1f,0.8f,0.4f);
		
		AlphaModifier alphaMas = new AlphaModifier(
				0.1f,0.4f,0.8f);
		
		SequenceEntityModifier sequencia = new SequenceEntityModifier(alphaMenos,alphaMas);
		
		//Numero de repeticiones 
		LoopEntityModifier loop = new LoopEntityModifier(sequencia,12);
		
		
		
		AlphaModifier alphaFinal = new AlphaModifier(
				0.01f,0.4f,1f);
		
		
		// no es mortal mientras parpadea
		SequenceEntityModifier seq2 = new SequenceEntityModifier(loop,alphaFinal) {

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
								
				// Only when the whole sequence ends does the enemy become mortal.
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

	@Override
	protected GraphicsSpriteCharacterEnemyCaminanteBasico onAllocatePoolItem() {
		
		// A 256x256 image split into 3 columns and 4 lines of frames.
		GUtilsAdvancedBitmapTextures texture = new GUtilsAdvancedBitmapTextures(activity, 256, 256, 3, 4, "grf/sprites/characters/caminante_" + type + ".png");

		GraphicsSpriteCharacterEnemyCaminanteBasico enemy = new GraphicsSpriteCharacterEnemyCaminanteBasico(activity,
				texture, type);
		
		// Also initialised again in onHandleObtainItem, which the pool runs right after
		// allocation.
		enemy.initialize(direction, celdaX, celdaY);
		
		//al comienzo lo añadimos a la escena
		activity.getScene().attachChild(enemy);
		
		return enemy;
	}
	
	/**
	 * Only delegates to GenericPool, which then calls onHandleRecycleItem.
	 */
	@Override
	public void recyclePoolItem(
			GraphicsSpriteCharacterEnemyCaminanteBasico enemy) {
		super.recyclePoolItem(enemy);
	}
	
	
	@Override
	protected void onHandleRecycleItem(GraphicsSpriteCharacterEnemyCaminanteBasico enemy) {
		
		// The enemy stays attached to the scene; hiding it and skipping updates lets the pool
		// reuse it without another attach.
		numEnemigos--;
		
		enemy.clearEntityModifiers();

		
		enemy.setAlpha(1f);
		enemy.setIgnoreUpdate(true);
		enemy.setVisible(false);

		
		listaEnemigos.remove(enemy);
		
	}
	
	
	/**
	 * Returns the live list, so callers see, and can change, what the pool tracks.
	 */
	public ArrayList<GraphicsSpriteCharacterEnemyCaminanteBasico> getListaEnemies(){
		
		return listaEnemigos;
		
	}
	

}
