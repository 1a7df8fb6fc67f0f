/*
 * Level-select map screen: it reads a tile grid and per-level hero coordinates from assets, draws
 * the map on 32-pixel cells over a scrolling parallax background, and lets the player swipe the
 * hero between unlocked levels. The highest unlocked level is stored under "maxLevel"; it is read
 * in onCreateEngineOptions, decides which levels get a blinking padlock in putResources, and is
 * read again on resume to hide padlocks for newly unlocked levels. onCreateResources builds every
 * sprite before onCreateScene attaches them, and the camera follows the hero. Touching the go
 * sprite opens the play or game-over screen for the selected level.
 */
package com.dorronix.hump.activities;

import android.content.Intent;

import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.resources.menu.ResourceMenuBotones;
import com.dorronix.hump.resources.menu.ResourceMenuHero;
import com.dorronix.hump.util.UtilPackage;
import com.dorronix.hump.util.UtilScreens;
import com.dorronix.hump.util.UtilTexturePath;
import com.alralio.gameutilsanengine.GUtilsBuildableTexture;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.alralio.gameutilsanengine.ads.GUtilsAdsAdmob;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

public class ActivityGameFases extends ActivityGameBasic implements IOnSceneTouchListener{

	/**
	 * Indexed [column][row]; a cell stays null where no tile is drawn, and onCreateScene skips
	 * those.
	 */
	private GUtilsGraphicsSpriteAndEngine[][] backgroundTiles;
	private ArrayList<GUtilsGraphicsSpriteAndEngine> listaObjetos;
	private ArrayList<GUtilsGraphicsSpriteAndEngine> candados;
	private GUtilsAdsAdmob utilsAds;
	private ResourceMenuHero hero;
	private ResourceMenuBotones botones;
	private GUtilsGraphicsSpriteAndEngine goMenu;
	private ArrayList<String[]> fases;
	/**
	 * One entry per level, holding the cell column at [0] and the row at [1] as strings.
	 */
	private String[][] coordsHero;
	/**
	 * Index of the level the hero is on; swipes keep it between 0 and maxLevel.
	 */
	private int posHero = 0;
	private BoundCamera mBoundChaseCamera;
	
	private int maxLevel;

	
	@Override
	protected void creaBuildableTextures(){
		// Slots 0 to 21 take objeto_1 to objeto_22 and slots 22 to 37 take tile_1 to tile_16, in
		// that order.
		texturePaths = new String[40];
		int j=0;
		for(int i=1;i<23;i++){
			texturePaths[j]= "grf/sprites/tiles/mapa/objeto_"+i+".png";
			j++;
		}
		for(int i=1;i<17;i++){
			texturePaths[j]= "grf/sprites/tiles/mapa/tile_"+i+".png";
			j++;
		}
		super.creaBuildableTextures();
		// A second 512x512 atlas is added to the same list, so later getTexture calls find names
		// from both atlases.
		listaBuildable.addTexture(this,UtilTexturePath.getFasesRutas() ,512,512 );
	}

	private void putResources(){
		float pX = 0;
		float pY = 0;
		for (int y=0;y<fases.size();y++){
			// Every row is treated as having the width of row 0.
			for(int x=0;x<fases.get(0).length;x++){
				String valor_completo = fases.get(y)[x];
				// Each cell is "tile-object", for example "5-2" in row 2, column 3 gives tile_5 at
				// (96,64) plus objeto_2 at the same point; a cell without a dash or with a
				// non-number throws here.
				String[] valores = valor_completo.split("-");
				int valor = Integer.parseInt(valores[0]);
				int valor_extra = Integer.parseInt(valores[1]);
				// Tile value 16 leaves the cell empty, so nothing is drawn there.
				if(valor!=16){
				backgroundTiles[x][y] = new GUtilsGraphicsSpriteAndEngine(this,pX,pY,listaBuildable.getTexture("tile_"+valor),valor);
				if(valor_extra>0){listaObjetos.add(new GUtilsGraphicsSpriteAndEngine(this,pX,pY,listaBuildable.getTexture("objeto_"+valor_extra)));
								}}
				pX+=32f;
			}
			pX=0;
			pY+=32f;
		}
		candados = new ArrayList<GUtilsGraphicsSpriteAndEngine>();
		// One padlock for each level above maxLevel; with 10 levels and maxLevel 2, levels 3 to 9
		// get 7 padlocks.
		for(int i=maxLevel+1;i<coordsHero.length;i++){
				GUtilsGraphicsSpriteAndEngine spriteCandado = new GUtilsGraphicsSpriteAndEngine (this,pX, Integer.parseInt(coordsHero[i][1])*32 , listaBuildable.getTexture("candado"));
				// Centers the sprite on the cell: for column 4, row 2 and a 24x24 sprite, x =
				// 4*32+16-12 = 132 and y = 2*32+16-12 = 68.
				pX = (Integer.parseInt(coordsHero[i][0])*32)+16 -spriteCandado.getWidth()/2f;
				pY = (Integer.parseInt(coordsHero[i][1])*32)+16 -spriteCandado.getHeight()/2f;
				spriteCandado.setPosition(pX,pY);
				spriteCandado.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
 			
	       		// A random start delay of 0.1 to 1.0 s keeps the padlocks from blinking in step.
	       		final float random = MathUtils.random(0.1f, 1.0f);
	            final DelayModifier pause = new DelayModifier(random);
				final AlphaModifier alphaMas  = new AlphaModifier(0.3f, 1.00f   , 0.60f);
				final AlphaModifier alphaMenos  = new AlphaModifier(0.3f, 0.60f  , 1.00f);
				final SequenceEntityModifier secuencia_alpha = new SequenceEntityModifier(alphaMas,alphaMenos);
	            final ScaleModifier ampliar = new ScaleModifier(0.4f,1f,1.06f);
	            final ScaleModifier reducir = new ScaleModifier(0.4f,1.06f,1f);
	            final SequenceEntityModifier secuencia_escala = new SequenceEntityModifier(ampliar,reducir);
	            final LoopEntityModifier loop_alpha = new LoopEntityModifier(secuencia_alpha);
	            final LoopEntityModifier loop_escala = new LoopEntityModifier(secuencia_escala);	            
	            // Forever and in parallel, the alpha goes 1 to 0.6 to 1 over 0.6 s and the scale
	            // goes 1 to 1.06 to 1 over 0.8 s.
	            final ParallelEntityModifier paralelo = new  ParallelEntityModifier(loop_alpha, loop_escala);
	            final SequenceEntityModifier secuencia_parpadeo_delay = new SequenceEntityModifier(pause,paralelo);
	            spriteCandado.registerEntityModifier(secuencia_parpadeo_delay);
				candados.add(spriteCandado);
		}
	}
	private void refreshCandados(){
		// candados.get(0) belongs to the first level that was locked when the padlocks were built
		int firstLocked = coordsHero.length - candados.size();
		// With 10 levels and 7 padlocks, firstLocked is 3; if maxLevel rises to 5, indexes 0 to 2
		// (levels 3 to 5) are hidden.
		for(int i=0;i<=maxLevel-firstLocked && i<candados.size();i++){
			candados.get(i).setVisible(false);
			// Ignoring updates also stops the blink modifiers of a hidden padlock.
			candados.get(i).setIgnoreUpdate(true);
		}
	}
	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// The base class builds sounds and textures here, so the loads below can use sonidos and
		// listaBuildable.
		super.onCreateResources(pOnCreateResourcesCallback);
		String[] aSonidos = { "slide","good"};
		sonidos.load(aSonidos);
		hero = new ResourceMenuHero(this);
		
		UtilScreens screens = new UtilScreens();
		screens.loadFases(getAssets());
		fases=screens.getFases();
		coordsHero=screens.getCoordsHeroFase();
		// The hero starts on the center of level 0's cell.
		hero.setPosition(Integer.parseInt(coordsHero[0][0])*32+16, Integer.parseInt(coordsHero[0][1])*32+16);
		
		backgroundTiles = new GUtilsGraphicsSpriteAndEngine [fases.get(0).length][fases.size()];
		listaObjetos = new  ArrayList<GUtilsGraphicsSpriteAndEngine>();
		goMenu = new GUtilsGraphicsSpriteAndEngine(this,listaBuildable.getTexture("go_fases"))
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionDown()){
				loadFase();
				}
			// Returning false leaves the touch unconsumed, so the scene's own touch handling can
			// still see it.
			return false;
			}
		};
		goMenu.setVisible(false);
		// Needs maxLevel, which onCreateEngineOptions has already read, to decide which padlocks
		// to create.
		putResources();
		// mBoundChaseCamera exists because onCreateEngineOptions runs before this method.
		mBoundChaseCamera.setChaseEntity(hero);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		super.onCreateScene(pOnCreateSceneCallback);
		final GUtilsBuildableTexture buildableTextureFondos = new GUtilsBuildableTexture(this, 1024, 1024, 130);
		buildableTextureFondos.addTexture("grf/menu/menu_fondo.png", "menu_fondo");
		buildableTextureFondos.addTexture("grf/backgrounds/fondo.png", "fondo");
		buildableTextureFondos.load();
		// The background scrolls by itself at 5 units per second, and each layer moves at that
		// speed times its factor (1.0 and 2.4).
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
		// Each layer is aligned to the bottom edge of the camera: its y is CAMERA_HEIGHT minus the
		// texture height.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(1.0f, new GUtilsGraphicsSpriteAndEngine(this,0,ConstantsGeneric.CAMERA_HEIGHT-buildableTextureFondos.getTexture("menu_fondo").getHeight(),buildableTextureFondos.getTexture("menu_fondo"))));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(2.4f, new GUtilsGraphicsSpriteAndEngine(this,0,ConstantsGeneric.CAMERA_HEIGHT-buildableTextureFondos.getTexture("fondo").getHeight(),buildableTextureFondos.getTexture("fondo"))));
		mGameScene.setBackground(autoParallaxBackground);
		// Attach order is draw order: tiles, then objects, padlocks, the hero and the go sprite on
		// top.
		for (int y=0;y<fases.size();y++){
			for(int x=0;x<fases.get(0).length;x++){
				if (backgroundTiles[x][y] != null){
					mGameScene.attachChild(backgroundTiles[x][y]);
				}
			}
		}
		for(int i=0;i< listaObjetos.size();i++){
			mGameScene.attachChild(listaObjetos.get(i));
		}
		for(int i=0;i< candados.size();i++){
			mGameScene.attachChild(candados.get(i));
		}
		mGameScene.registerTouchArea(hero);
		mGameScene.registerTouchArea(goMenu);
		mGameScene.attachChild(hero);
		mGameScene.attachChild(goMenu);
		mGameScene.setOnSceneTouchListener(this);
		pOnCreateSceneCallback.onCreateSceneFinished(mGameScene);

	}
	public void loadFase(){
		Intent myIntent = new Intent(); 
		 
		UtilScreens utilScreen = new UtilScreens();
        // A level index equal to the level count selects the game-over screen; any other index
        // opens the playing screen.
        if (posHero==utilScreen.getNumLevels(this.getAssets())){
               myIntent.setClassName(this.getApplicationContext().getPackageName(), this.getApplicationContext().getPackageName()+".activities.ActivityGameOver");			
        }else{
               myIntent.setClassName(this.getApplicationContext().getPackageName(), this.getApplicationContext().getPackageName()+".activities.ActivityGamePlaying");			
        }
    // The activity is started from the application context, which Android requires to carry
    // FLAG_ACTIVITY_NEW_TASK.
    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    myIntent.putExtra("level", posHero); 
    this.getApplicationContext().startActivity(myIntent);  
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(botones!= null){
			botones.initialize();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// maxLevel was already read from this key in onCreateEngineOptions, so padlocks are
		// refreshed only when a higher value has been saved since then.
		int tmp = shared.getVariableInt("maxLevel");
		if(tmp>maxLevel){
			maxLevel= tmp;
			refreshCandados();
		}
	}
	
	/**
	 * Scene x where the current touch went down; each move event is measured against it.
	 */
	private float lastX=0;

	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		
		if(pSceneTouchEvent.isActionDown()){
			lastX=x;
		}else if(pSceneTouchEvent.isActionMove()){
			// A move more than 50 px left of the touch-down point advances one level, for example
			// down at 400 and move at 340 gives diff -60; a move more than 50 px right goes back
			// one level.
			final float  diff = x - lastX;
			// While the hero is still walking, swipes are ignored, so each swipe moves at most one
			// step.
			if(!hero.isMoviendo()){
				if(x<lastX && posHero<maxLevel && diff<-50){
						posHero++;
						sonidos.play("slide");
						hero.moveTo(Integer.parseInt(coordsHero[posHero][0])*32+16, Integer.parseInt(coordsHero[posHero][1])*32+16);
				}else if(posHero>0 && diff>50){
						posHero--;
						sonidos.play("slide");
						hero.moveTo(Integer.parseInt(coordsHero[posHero][0])*32+16, Integer.parseInt(coordsHero[posHero][1])*32+16);
				}
				
			}
		}
		
		// Always consumes the touch.
		return true;
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		paquete = new UtilPackage(getApplicationContext());
		shared = new GUtilsSharedVariables(getApplicationContext(),ConstantsGeneric.NAME_APP);
		// Read this early so putResources can use it when it creates the padlocks.
		this.maxLevel = shared.getVariableInt("maxLevel");
		mBoundChaseCamera = new BoundCamera(0, 0, ConstantsGeneric.CAMERA_WIDTH, ConstantsGeneric.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(ConstantsGeneric.CAMERA_WIDTH,ConstantsGeneric.CAMERA_HEIGHT), mBoundChaseCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Sets the atlas size used by creaBuildableTextures, which runs after this.
		setSize(512, 1024);
		return engineOptions;
	}
	public GUtilsGraphicsSpriteAndEngine getGo() {
		return this.goMenu;
	}
	

}
