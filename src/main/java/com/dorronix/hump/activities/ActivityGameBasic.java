/*
 * Base AndEngine activity that game screens extend: it sets up a landscape camera and engine
 * options, wraps the render view in a frame layout for ads, loads sounds and one texture atlas,
 * and creates an empty scene. The engine calls onCreateEngineOptions, onCreateResources,
 * onCreateScene and onPopulateScene in that order, so texturePaths and the texture size must be
 * set before onCreateResources runs. Ad setup and version checks each run once on a short-lived
 * background executor. This class never signals the resource or scene callbacks, so a subclass
 * overriding those steps must do it.
 */
package com.dorronix.hump.activities;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.util.UtilPackage;
import com.alralio.gameutilsanengine.GUtilsBuildableTextureList;
import com.alralio.gameutilsanengine.GUtilsDialogManagements;
import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.alralio.gameutilsanengine.GUtilsSounds;
import com.alralio.gameutilsanengine.ads.GUtilsAdsAdmob;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

public class ActivityGameBasic extends BaseGameActivity{

	protected Camera mCamera;
	protected Scene mGameScene;
	
	protected GUtilsBuildableTextureList listaBuildable;
	
	protected GUtilsSounds sonidos;
	
	protected String[] texturePaths;
	protected UtilPackage paquete;
	protected GUtilsSharedVariables shared;
	
	/**
	 * Atlas size passed to addTexture in creaBuildableTextures; change it with setSize before
	 * onCreateResources, or the old 512x1024 default is used.
	 */
	protected int widthTexture=512;
	protected int heightTexture=1024;
	protected int sizeTexture=50;
	protected float multiplicadorX;
	protected float multiplicadorY;
	
	protected int banner_position = Gravity.TOP;

	
	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
		// Copies the engine's standard surface-view layout params so the render view keeps its
		// ratio-based sizing inside the frame.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) BaseGameActivity.createSurfaceViewLayoutParams());
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		// Ads are added after the render view, so any ad view the helper attaches is stacked above
		// the game in the frame.
		checkPubli(frameLayout);
		
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		 this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	protected void setSize(int width, int height){
		widthTexture=width;
		heightTexture=height;
	}
	
	@Override
	public  EngineOptions onCreateEngineOptions() {
		// Built here because this is the first lifecycle step, so paquete and shared exist before
		// checkPubli or any subclass code uses them.
		paquete = new UtilPackage(getApplicationContext());
		shared = new GUtilsSharedVariables(getApplicationContext(),ConstantsGeneric.NAME_APP);
		mCamera = new Camera(0, 0, ConstantsGeneric.CAMERA_WIDTH,ConstantsGeneric.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(ConstantsGeneric.CAMERA_WIDTH,ConstantsGeneric.CAMERA_HEIGHT), mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	protected void checkPubli(final FrameLayout frameLayout ){
		final ActivityGameBasic basic = this;
		// A single-thread scheduler with zero delay runs the ad setup once off the UI thread.
		ScheduledExecutorService schedulerAds = Executors.newScheduledThreadPool(1);
	    schedulerAds.schedule(new Runnable() {
	        @Override
	        public void run() {
	        	// Any exception from ad setup is swallowed, so a failure only means no ads instead
	        	// of a crash.
	        	try{
	        	GUtilsAdsAdmob utilsAdmob = new GUtilsAdsAdmob(basic,frameLayout);
	    		utilsAdmob.doAdsVariable(paquete.getIdAd(),paquete.getIdAdInterstitial(),paquete.getBannerSize(),Gravity.BOTTOM,true);
	        	}catch(Exception e){
	        	}
	        }
	    }, 0, TimeUnit.SECONDS);
	    // Shutdown stops new tasks, but the task already scheduled still runs under the executor's
	    // default policy, and the thread ends afterwards.
	    schedulerAds.shutdown();
	}
	protected void checkVersiones(){
		final ActivityGameBasic basic = this;
		ScheduledExecutorService schedulerSync = Executors.newScheduledThreadPool(1);
		// Same one-shot pattern as checkPubli; failures in the version checks are ignored.
		schedulerSync.schedule(new Runnable() {
			@Override
			public void run() {
				  try {
						GUtilsDialogManagements manejoVersiones = new GUtilsDialogManagements(getApplicationContext(),ConstantsGeneric.NAME_APP,basic);
						manejoVersiones.doChecks();	
						
				  }catch(Exception e){}
			}
		}, 0, TimeUnit.SECONDS);
		schedulerSync.shutdown();
	}
	protected void afterAll(){}
	protected void beforeAll(){}
	protected void loadSplash(){
		ScheduledExecutorService schedulerAds = Executors.newScheduledThreadPool(1);
	    schedulerAds.schedule(new Runnable() {
	        @Override
	        public void run() {
	        	
	        }
	    }, 0, TimeUnit.SECONDS);
	    schedulerAds.shutdown();
	}

	
	protected void loadScene(){
		
	}
	public Scene getScene(){
		return mGameScene;
	}
	public final void doDetach(final Sprite sp){
		// Detaching on the update thread keeps the scene's child list from changing while the
		// engine is walking it in a frame.
		runOnUpdateThread(new Runnable(){
		@Override
		public void run(){
			mGameScene.detachChild(sp);
		}
		});
	}

	public GUtilsSharedVariables getShared(){
		return shared;
	}
	

	
	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// Hook runs before sounds and textures load, so a subclass can fill texturePaths or call
		// setSize here.
		beforeAll();
		// Sound files are looked up under the "sounds" asset folder.
		sonidos = new GUtilsSounds(this, "sounds");
		creaBuildableTextures();
		
	}
	/**
	 * texturePaths must be non-null when this runs; overrides fill it first and then call this.
	 */
	protected void creaBuildableTextures(){
		listaBuildable = new GUtilsBuildableTextureList();
		listaBuildable.addTexture(this, texturePaths, widthTexture,heightTexture );
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		mGameScene = new Scene();
		// With this set, a touch area receives the move and up events of a touch that began on it.
		mGameScene.setTouchAreaBindingOnActionDownEnabled(true);
		
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Nothing is added here; the scene is only reported as populated so the engine can start.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	public GUtilsBuildableTextureList getTextureList(){
		return listaBuildable;
	}
	
	/**
	 * Looks a region up by its name in the atlas list; the names are whatever the atlas assigned
	 * when it was built.
	 */
	public TextureRegion getTexture(String nombre){
		return listaBuildable.getTexture(nombre);
	}
	public TiledTextureRegion getTiledTexture(String nombre){
		return listaBuildable.getTiledTexture(nombre);
	}
	
	

	
}
