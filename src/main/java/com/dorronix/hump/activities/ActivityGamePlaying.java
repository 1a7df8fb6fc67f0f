/*
 * Runs one level of the game on AndEngine, driven by the engine's callbacks in order: engine
 * options, then resources, then scene, then populate. The level number comes from the launching
 * Intent. Resources builds the sounds, enemy pools, screen layout, hero, HUD pieces and controls,
 * and the scene callbacks attach them. Other game objects reach this shared state through the
 * getters. Losing the last life leads to doEndGame, which slides in a Game Over panel and closes
 * the activity; loadLevel instead opens a new activity for another level. In both cases a positive
 * score is saved as a hiscore.
 */
package com.dorronix.hump.activities;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.dorronix.hump.constants.ConstantsDirections;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.graphics.GraphicsButtonJump;
import com.dorronix.hump.graphics.GraphicsScreenTexts;
import com.dorronix.hump.graphics.characters.GraphicsSpriteCharacterHero;
import com.dorronix.hump.resources.ResourceLifes;
import com.dorronix.hump.resources.ResourcePoints;
import com.dorronix.hump.resources.ResourceScreen;
import com.dorronix.hump.resources.ResourceSpritesEnemiesCaminante;
import com.dorronix.hump.resources.ResourceSpritesEnemiesVolador;
import com.dorronix.hump.util.UtilHelps;
import com.dorronix.hump.util.UtilHiscoresManagement;
import com.dorronix.hump.util.UtilPackage;
import com.dorronix.hump.util.UtilScreens;
import com.dorronix.hump.util.UtilTexturePath;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;
import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.alralio.gameutilsanengine.GUtilsSounds;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.ui.IGameInterface;
import org.andengine.util.modifier.ease.EaseBackInOut;

/**
 * 
 * Actividad que realiza el juego en sí. Se encarga de encadenar el juego y las
 * distintas partes, clases auxiliares, etc.
 * 
 */
public class ActivityGamePlaying extends ActivityGameBasic {

	private DigitalOnScreenControl digitalControl;
	private ResourceSpritesEnemiesCaminante poolCaminantes;
	private ResourceSpritesEnemiesVolador poolVoladores;
	private GraphicsSpriteCharacterHero hero;
	private GraphicsButtonJump buttonJump;
	private BoundCamera mBoundChaseCamera;
	private ResourceScreen screen;
	private GraphicsScreenTexts screenTexts;
	private ResourceLifes lifes;
	private ResourcePoints points;
	private GUtilsGraphicsSpriteAndEngine fondoMenu;
	private Text texto;
	private UtilHiscoresManagement hiscores;
	private UtilHelps helps;
	private UtilScreens utilScreen;

	/**
	 * Index of the level being played, read from the "level" extra; stays 0 when that extra cannot
	 * be read.
	 */
	private int level = 0;

	private AutoParallaxBackground background;

	/**
	 * True only when multitouch is supported but cannot track distinct points; callers read it
	 * through isNotMultitouchComplete.
	 */
	private boolean mPlaceOnScreenControlsAtDifferentVerticalLocations = false;


	@Override
	public EngineOptions onCreateEngineOptions() {

		// Built here because this is the first lifecycle callback; loadLevel later reads and
		// writes maxLevel through shared.
		paquete = new UtilPackage(this.getApplicationContext());
		shared = new GUtilsSharedVariables(this.getApplicationContext(), ConstantsGeneric.NAME_APP);

		// Created before the options because EngineOptions needs it; later it follows the hero and
		// carries the HUD.
		mBoundChaseCamera = new BoundCamera(0, 0, ConstantsGeneric.CAMERA_WIDTH, ConstantsGeneric.CAMERA_HEIGHT);
		EngineOptions options = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						ConstantsGeneric.CAMERA_WIDTH, ConstantsGeneric.CAMERA_HEIGHT), mBoundChaseCamera);

		options.getAudioOptions().setNeedsSound(true);

		// Obtenemos el nivel seleccionado, que vendrá por parámetro en la
		// llamada a la Activity
		try {
			// getExtras returns null when the Intent carries no extras, so the
			// NullPointerException lands in the catch and the level falls back to 0.
			level = this.getIntent().getExtras().getInt("level");
		} catch (Exception e) {
			Log.d("LEVEL", "Error " + e.getMessage());
			level = 0;
		}

		// Any failure while probing multitouch is swallowed, leaving single touch in the options.
		try {
			if (MultiTouch.isSupported(this)) {
				options.getTouchOptions().setNeedsMultiTouch(true);

				if (!MultiTouch.isSupportedDistinct(this)) {
					this.mPlaceOnScreenControlsAtDifferentVerticalLocations = true;
				}
			}
		} catch (final Exception e) {

		}

		return options;
	}

	@Override
	protected void onSetContentView() {
		this.banner_position = 80;
		super.onSetContentView();
	}

	/** Creamos los recursos del juego. */
	@Override
	public void onCreateResources(
			final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// The parent runs first; the code below relies on the inherited sonidos and
		// listaBuildable.
		super.onCreateResources(pOnCreateResourcesCallback);

		String[] fSonidos = new String[] { "slide", "good", "jump_up",
				"jump_down", "grito", "lost_life" };

		sonidos.load(fSonidos);

		hiscores = new UtilHiscoresManagement(this);

		utilScreen = new UtilScreens();
		// Loads this level's layout from assets; level was already set in onCreateEngineOptions,
		// which runs earlier.
		utilScreen.loadScreen(this.level, this.getAssets());

		screenTexts = new GraphicsScreenTexts(this);

		fondoMenu = new GUtilsGraphicsSpriteAndEngine(this,
				listaBuildable.getTexture("menu_1"), 1000);
		// Starts fully off the left edge and vertically centred on y 240; it stays hidden and
		// frozen until doEndGame.
		fondoMenu.setPosition(-fondoMenu.getWidth(),
				240f - fondoMenu.getHeight() / 2);
		fondoMenu.setVisible(false);
		fondoMenu.setIgnoreUpdate(true);

		poolCaminantes = new ResourceSpritesEnemiesCaminante(this);
		poolVoladores = new ResourceSpritesEnemiesVolador(this);
		
		screen = new ResourceScreen(this);
		screen.initialize(level);

		hero = new GraphicsSpriteCharacterHero(this);

		// Black colour, with the auto parallax advancing 5 units per second; the background sprite
		// scrolls at factor 2.0 of that.
		background = new AutoParallaxBackground(0, 0, 0, 5);

		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
				2.0f, new GUtilsGraphicsSpriteAndEngine(this, 0, 0,
						listaBuildable.getTexture("fondo"))));

		// Text buffer holds at most 20 characters, enough for "Game Over" (9). It is re-positioned
		// relative to the panel in doEndGame once attached as its child.
		texto = new Text(fondoMenu.getX(), 0, new GUtilsGraphicsTrueType(this,
				ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT_MESSAGES, Color.WHITE, 512, 256).getFont(), "", 20,
				getVertexBufferObjectManager());

		// One z level above the panel so the text draws on top of it.
		texto.setZIndex(fondoMenu.getZIndex() + 1);

		lifes = new ResourceLifes(this);
		points = new ResourcePoints(this);

		digitalControl = new DigitalOnScreenControl(ConstantsGeneric.POS_X_CONTROLS, ConstantsGeneric.POS_Y_CONTROLS, mBoundChaseCamera,
				listaBuildable.getTexture("onscreen_control_base"),
				listaBuildable.getTexture("onscreen_control_knob"), 0.1f,
				getVertexBufferObjectManager(),
				new BaseOnScreenControl.IOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {

						// The digital control reports -1, 0 or 1 per axis, and vertical is checked
						// first. A diagonal such as x=1, y=-1 therefore yields UP; both axes at 0
						// yields NONE.
						if (pValueY == -1) {
							hero.setDirection(ConstantsDirections.UP);
						} else if (pValueY == 1) {
							hero.setDirection(ConstantsDirections.DOWN);
						} else if (pValueX == -1) {
							hero.setDirection(ConstantsDirections.LEFT);
						} else if (pValueX == 1) {
							hero.setDirection(ConstantsDirections.RIGHT);
						} else {
							hero.setDirection(ConstantsDirections.NONE);
						}
					}
				});

		// Base and knob are drawn half transparent.
		digitalControl.getControlBase().setAlpha(0.5f);
		digitalControl.getControlKnob().setAlpha(0.5f);

		buttonJump = new GraphicsButtonJump(this, listaBuildable
				.getTexture("boton"));

		// The camera keeps the hero in view as it moves.
		mBoundChaseCamera.setChaseEntity(hero);

		helps = new UtilHelps(this);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		super.onPopulateScene(pScene, pOnPopulateSceneCallback);

		// Shows initial help number 0 while the scene is being populated.
		helps.showHelpInitials(0);

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/** Creamos la escena. */
	@Override
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		super.onCreateScene(pOnCreateSceneCallback);

		// Primero añadimos al héroe y sus elementos permanentes
		mGameScene.attachChild(hero);

		// Enemies and upper objects must be initialized before screen.attach adds them to the
		// scene.
		screen.initializeEnemies();
		screen.initializeObjectsUp();
		screen.attach();

		HUD hud = new HUD();
		// Registering the touch area lets the jump button receive touches; attaching it alone
		// would only draw it.
		hud.registerTouchArea(buttonJump);
		hud.attachChild(buttonJump);
		hud.attachChild(lifes.getLifes());
		hud.attachChild(lifes.getTextLifes());
		hud.attachChild(points);
		hud.attachChild(screenTexts);

		// Runs after the hero is attached to the scene.
		hero.initialize();

		mBoundChaseCamera.setHUD(hud);

		// The digital control becomes the child scene, so it draws over the game scene and gets
		// its input.
		mGameScene.setChildScene(digitalControl);
		// On the HUD, so the Game Over panel is placed on the camera wherever the hero has gone.
		hud.attachChild(fondoMenu);
		fondoMenu.attachChild(texto);
		mGameScene.setBackground(background);
		// Sorting is done after every child is attached, so the z-indexes set on them take effect.
		mGameScene.sortChildren();

		// Helps are set up after sorting, so their children are attached last.
		helps.initialize();
		helps.attachChilds();

		pOnCreateSceneCallback.onCreateSceneFinished(mGameScene);
	}

	/** Texturas necesarias. */
	@Override
	protected void creaBuildableTextures() {

		// Las rutas en donde se encuentran las imágenes.
		this.texturePaths = UtilTexturePath.getGameRutas();

		// Sets the texture atlas size before the parent builds the buildable textures.
		this.setSize(1024, 1024);

		super.creaBuildableTextures();

		// Héroe
		listaBuildable.addTiledTexture(this, "grf/sprites/characters/angel.png",
				256, 256, 3, 4);
	}

	/**
	 * The check runs before decrementing. With 1 life the first hit drops it to 0, and only the
	 * next hit ends the game.
	 */
	public void doMinusLife() {
		if (lifes.getNumLifes() > 0) {
			lifes.doMinusLife();
		} else {
			this.doEndGame();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Comprobamos si ha molado nuestra puntuación o no
		if (points.getPoints() > 0) {
			// Same positive-score check as in doEndGame, so progress survives the app being
			// backgrounded.
			hiscores.saveHiscore(points.getPoints());
		}
	}

	/** Termina la partida mostrando el mensaje de Game Over. */
	public void doEndGame() {
		fondoMenu.setVisible(true);
		// Updates must be re-enabled or the modifiers registered below would never run.
		fondoMenu.setIgnoreUpdate(false);
		fondoMenu.setPosition(fondoMenu.getX(), 150f);

		texto.setText("Game Over");
		// Child coordinates are relative to the panel, so this centres the text. For example, a
		// 400-wide panel and 100-wide text give x = 150.
		texto.setPosition(fondoMenu.getWidth() / 2 - texto.getWidth() / 2,
				fondoMenu.getHeight() / 2 - texto.getHeight() / 2);

		// Slides x from the off-screen start to 400 - width/2, centring the panel on x 400 over
		// 1.5 seconds; y is kept as is.
		MoveModifier mover = new MoveModifier(1.5f, fondoMenu.getX(),
				400f - (fondoMenu.getWidth() / 2), fondoMenu.getY(),
				fondoMenu.getY(), EaseBackInOut.getInstance());

		// After the slide, a 2-second pause runs, and then the activity closes, about 3.5 seconds
		// after the call.
		DelayModifier pause = new DelayModifier(2) {
			// Cuando termina la pausa, cerramos la actividad
			@Override
			protected void onModifierFinished(final IEntity pItem) {
				super.onModifierFinished(pItem);
				finish();
			}
		};

		SequenceEntityModifier secuencia = new SequenceEntityModifier(mover,
				pause);
		fondoMenu.registerEntityModifier(secuencia);

		// Comprobamos si ha molado nuestra puntuación o no
		if (points.getPoints() > 0) {
			hiscores.saveHiscore(points.getPoints());
		}
	}

	/**
	 * Moves one level up or down and restarts the game in a new activity for it, recording the
	 * highest level reached.
	 */
	public void loadLevel(final boolean superior) {

		if (superior) {
			level++;
		} else {
			level--;
		}

		Intent myIntent = new Intent();

		// Reaching the level count means the last level was passed. For example, with 5 levels (0
		// to 4), finishing level 4 gives 5 and opens ActivityGameOver.
		if (level == utilScreen.getNumLevels(this.getAssets())) {
			myIntent.setClassName(this.getApplicationContext().getPackageName(),
					this.getApplicationContext().getPackageName()
							+ ".activities.ActivityGameOver");
		} else {
			myIntent.setClassName(this.getApplicationContext().getPackageName(),
					this.getApplicationContext().getPackageName()
							+ ".activities.ActivityGamePlaying");
		}

		// The flag is required because the activity is started from the application context rather
		// than from an Activity.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		myIntent.putExtra("level", level);

		// maxLevel only grows: it is overwritten just when the new level exceeds the stored value.
		if (level > shared.getVariableInt("maxLevel")) {
			shared.setVariableInt("maxLevel", level);
		}

		this.getApplicationContext().startActivity(myIntent);
		// Closes this instance so the newly started activity replaces it.
		finish();
	}

	// Getters

	public ResourceSpritesEnemiesVolador getVoladores() {
		return poolVoladores;
	}

	public ResourceSpritesEnemiesCaminante getCaminantes() {
		return poolCaminantes;
	}

	public ResourceScreen getScreen() {
		return screen;
	}

	public GraphicsScreenTexts getScreenTexts() {
		return screenTexts;
	}

	public DigitalOnScreenControl getDigitalControl() {
		return digitalControl;
	}

	public GraphicsSpriteCharacterHero getCharacterHero() {
		return hero;
	}

	/**
	 * Exposes the flag set in onCreateEngineOptions for devices without distinct multitouch.
	 */
	public boolean isNotMultitouchComplete() {
		return mPlaceOnScreenControlsAtDifferentVerticalLocations;
	}

	public BoundCamera getCameraBound() {
		return mBoundChaseCamera;
	}

	public ResourceLifes getLifes() {
		return lifes;
	}

	public ResourcePoints getPoints() {
		return points;
	}

	public UtilScreens getUtilScreens() {
		return this.utilScreen;
	}

	public UtilHelps getHelps() {
		return helps;
	}

	/**
	 * Returns the inherited sound set, already loaded with the six effects in onCreateResources.
	 */
	public GUtilsSounds getSounds() {
		return sonidos;
	}
}
