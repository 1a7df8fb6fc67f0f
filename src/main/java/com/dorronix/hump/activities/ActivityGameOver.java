/*
 * Game Over screen: the "gameover" sprite at its default position, with the localized game-over
 * text centred at (400, 240) on top of it. onCreateResources builds both, and onCreateScene
 * attaches them in that order. Nothing moves and nothing is loaded after the scene is shown.
 */
package com.dorronix.hump.activities;

import android.graphics.Color;

import com.dorronix.hump.R;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.util.UtilTexturePath;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.ui.IGameInterface;

/**
 * Actividad del Game Over
 */
public class ActivityGameOver extends ActivityGameBasic {

	private GUtilsGraphicsSpriteAndEngine fondo;
	private Text text;

	@Override
	protected void onSetContentView() {
		banner_position = 80;
		super.onSetContentView();
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Set before super so the engine options see it; creaBuildableTextures later sets 1024 by
		// 512.
		setSize(512, 1024);
		return super.onCreateEngineOptions();
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
	throws Exception {
		super.onCreateResources(pOnCreateResourcesCallback);
		// A fixed size of 30 is used here rather than a shared constant.
		GUtilsGraphicsTrueType fuenteSmall = new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_MENU, 30, Color.rgb(100, 100, 95));
		this.fondo = new GUtilsGraphicsSpriteAndEngine(this, super.listaBuildable.getTexture("gameover"));
		this.text = new Text(0, 0, fuenteSmall.getFont(), getString(R.string.gameover), this.getVertexBufferObjectManager());
		// Centring uses the measured text size; a 200 by 40 text lands at (300, 220).
		this.text.setPosition(400 - text.getWidth() / 2, 240 - text.getHeight() / 2);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	@Override
	protected void creaBuildableTextures() {
		this.texturePaths = UtilTexturePath.getGameOver();
		setSize(1024, 512);
		super.creaBuildableTextures();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		super.onCreateScene(pOnCreateSceneCallback);
		this.mGameScene.attachChild(this.fondo);
		// The text is attached after the background sprite, so it is drawn on top.
		this.mGameScene.attachChild(this.text);	
		pOnCreateSceneCallback.onCreateSceneFinished(this.mGameScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Super is not called, so nothing is added at this step; the callback just reports the
		// scene as ready.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
}
