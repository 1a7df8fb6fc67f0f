/*
 * Main menu with an intro animation. onCreateResources places two "gargola" sprites just off the
 * left and right edges at the height of the menu panel's top, and the hump sprite above the
 * screen. In onPopulateScene both gargoyles slide toward the centre over one second. When the
 * right one finishes, the hump drops over half a second, and when that ends the buttons' own
 * modifiers are registered. onPause resets the buttons.
 */
package com.dorronix.hump.activities;

import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.resources.menu.ResourceMenuBotones;
import com.dorronix.hump.util.UtilTexturePath;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.ui.IGameInterface;
import org.andengine.util.modifier.ease.EaseBackInOut;

/**
 * Actividad donde está toda la pantalla del menú
 */
public class ActivityGameMenuMain extends ActivityGameBasic {
	
	/**
	 * Created in onCreateResources, attached in onCreateScene and animated in onPopulateScene, so
	 * they must exist before the later two run.
	 */
	private GUtilsGraphicsSpriteAndEngine fondoMenu, gargolaRight, gargolaLeft, hump;
	private ResourceMenuBotones botones;
	
	@Override
	protected void onSetContentView() {
		banner_position = 80;
		super.onSetContentView();
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
	throws Exception {
		super.onCreateResources(pOnCreateResourcesCallback);				
		checkVersiones();
		
		this.fondoMenu = new GUtilsGraphicsSpriteAndEngine(this, super.listaBuildable.getTexture("menu_1"));
		// Centred on (400, 240) and then moved down 30; a 300 by 200 image lands at (250, 170).
		this.fondoMenu.setPosition(400 - this.fondoMenu.getWidth() / 2,  240 - this.fondoMenu.getHeight() / 2 + 30);
		
		this.botones = new ResourceMenuBotones(this);
		
		this.gargolaRight = new GUtilsGraphicsSpriteAndEngine(this, super.listaBuildable.getTexture("gargola"));
		// Starts at x = CAMERA_WIDTH, just past the right edge, with its bottom touching the top
		// of the menu panel.
		this.gargolaRight.setPosition(ConstantsGeneric.CAMERA_WIDTH, this.fondoMenu.getY() - this.gargolaRight.getHeight());
		
		this.gargolaLeft = new GUtilsGraphicsSpriteAndEngine(this, super.listaBuildable.getTexture("gargola"));
		// Starts one full width left of zero, so it is completely off screen, at the same height
		// as the right one.
		this.gargolaLeft.setPosition(-this.gargolaLeft.getWidth(), this.gargolaRight.getY());
		
		this.hump = new GUtilsGraphicsSpriteAndEngine(this, super.listaBuildable.getTexture("hump_2"));
		// Centred on x = 400 with its bottom at y = 0, above the visible area.
		this.hump.setPosition(400 - this.hump.getWidth() / 2, -this.hump.getHeight());
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
	throws Exception {
		super.onPopulateScene(pScene, pOnPopulateSceneCallback);
		
		// The positions are read now, before the gargoyles move; X stays fixed and Y falls until
		// the hump's bottom lines up with the gargoyles' bottom.
		final MoveModifier abajo = new MoveModifier(0.5f,
				this.hump.getX(), 
				this.hump.getX(), 
				this.hump.getY(), 
				this.gargolaLeft.getY() + this.gargolaLeft.getHeight() - this.hump.getHeight(), 
				EaseBackInOut.getInstance()) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						// The buttons only start animating once the hump has landed.
						botones.registerEntityModifiers();
					}
		};
		// Ends with its right edge at the hump's left edge; with hump width 100 and gargoyle width
		// 80 it stops at x = 270, and the hump spans 350 to 450.
		final MoveModifier right = new MoveModifier(1.0f, 
				this.gargolaLeft.getX(), 
				400 - this.gargolaLeft.getWidth() - this.hump.getWidth() / 2, 
				this.gargolaLeft.getY(), 
				this.gargolaLeft.getY(), 
				EaseBackInOut.getInstance());
		
		// Ends with its left edge at the hump's right edge, x = 450 in the same example.
		final MoveModifier left = new MoveModifier(1.0f, 
				this.gargolaRight.getX(), 
				400 + this.hump.getWidth() / 2, 
				this.gargolaRight.getY(), 
				this.gargolaRight.getY(), 
				EaseBackInOut.getInstance()) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						// Only this modifier triggers the drop; both slides last 1.0 seconds, so
						// they finish together.
						hump.registerEntityModifier(abajo);
					}
		};
		
		this.gargolaLeft.registerEntityModifier(right);
		this.gargolaRight.registerEntityModifier(left);
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
	throws Exception {
		super.onCreateScene(pOnCreateSceneCallback);
		/***************Background****************/
		this.mGameScene.attachChild(fondoMenu);
		final AutoParallaxBackground background = new AutoParallaxBackground(0, 0, 0, 5);
		// Both layers are aligned to the bottom of the camera; "menu_fondo" at factor 2.4 scrolls
		// faster than "fondo" at 1.
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(1f, new GUtilsGraphicsSpriteAndEngine(this, 0, 
				ConstantsGeneric.CAMERA_HEIGHT - listaBuildable.getTexture("fondo").getHeight(), 
				listaBuildable.getTexture("fondo"))));
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(2.4f, new GUtilsGraphicsSpriteAndEngine(this, 0, 
				ConstantsGeneric.CAMERA_HEIGHT - listaBuildable.getTexture("menu_fondo").getHeight(), 
				listaBuildable.getTexture("menu_fondo"))));
		this.mGameScene.setBackground(background);
		/*****************************************/
		//Botones principales
		this.botones.attach();		
		//Personaje principal y gargolas
		this.mGameScene.attachChild(this.gargolaLeft);
		// Attached after the buttons, so when z-indexes are equal the gargoyles and the hump are
		// drawn over them.
		this.mGameScene.attachChild(this.gargolaRight);
		this.mGameScene.attachChild(this.hump);
		pOnCreateSceneCallback.onCreateSceneFinished(this.mGameScene);
	}
	
	@Override
	protected void creaBuildableTextures() {
		this.texturePaths = UtilTexturePath.getMenuRutas();
		setSize(1024, 1024);
		super.creaBuildableTextures();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		//Resetea el estado de los botones
		if (this.botones != null) this.botones.initialize();
	}
}
