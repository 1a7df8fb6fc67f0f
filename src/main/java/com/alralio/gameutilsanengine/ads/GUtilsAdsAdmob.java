package com.alralio.gameutilsanengine.ads;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.alralio.gameutilsanengine.GUtilsAdsRemote;
import com.alralio.gameutilsanengine.GUtilsSharedVariables;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.math.MathUtils;

/**
 * Shows AdMob banners in the frame layout and loads or shows interstitials. The flags stop and
 * interstitialLoaded and the counter vecesMostrado decide when loadSplash may show one.
 */
public class GUtilsAdsAdmob {

	private final BaseGameActivity activity;
	private final FrameLayout frameLayout;
	private InterstitialAd interstitial;
	private GUtilsSharedVariables shared;
	private boolean interstitialLoaded = false;
	private boolean stop = false;
	private int vecesMostrado = 0;
	
	public GUtilsAdsAdmob(BaseGameActivity activity,
			FrameLayout frameLayout) {
		this.activity = activity;
		this.frameLayout = frameLayout;
	}
	
	//Crea los anuncios de tipo Banner
	public void doAd(final String idAd, final AdSize banner_size, final int gravity, final boolean showAd){
		// Nothing is created when showAd is false. Views may only be touched on the UI thread, so
		// the banner is built and added there, centered horizontally and at the given vertical
		// gravity.
		if(showAd){
			
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AdView adView = new AdView(activity);
			        adView.setAdSize(banner_size);
			        adView.setAdUnitId(idAd);
			        adView.refreshDrawableState();
			        adView.setVisibility(View.VISIBLE);
			      	AdRequest adRequest = new AdRequest.Builder()
			      			//Este hash es para que llegue a los dispositivos móviles de prueba
				      		.addTestDevice("XXX62EB30458AA34307AF3FE5E9DB2BD459")
				      		.build(); 
			        adView.loadAd(adRequest);
			        frameLayout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
				}
			});
		}
	 }
	
	//Crea los anuncios de tipo interstitial lanzados desde afuera, sin restricciones
	public void doAdInterstitial(String idAdInterstitial){
		// Each call replaces the current interstitial, which is shown as soon as it loads, with no
		// check of stop or the counters.
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(idAdInterstitial);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("62EB30458AA34307AF3FE5E9DB2BD459")
		.build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdOpened(){
			}
			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
	}
	
	//Crea los anuncios de tipo interstitial lanzados desde afuera, controlados por nosotros
	public void doAdInterstitial(final GUtilsSharedVariables shared, final String idAdInterstitial){
		// Stored so interstitialClickado() can set the flag later. The counter advances only after
		// a click, and an ad is requested at every multiple of 3, 0 included. With no click in
		// between, it stays 0 and every call requests one.
		this.shared = shared;
		//Se comprueba que el usuario haya clickado en el lanzamiento de interstitial
		if(shared.getVariableBoolean("interstitialClickado")){
			shared.setVariableInt("interstitialVecesSinSalir", shared.getVariableInt("interstitialVecesSinSalir")+1);
		}
		//Se hace el ad cada 3 veces
		if(shared.getVariableInt("interstitialVecesSinSalir") % 3 == 0){
			shared.setVariableInt("interstitialVecesSinSalir", 0);
			shared.setVariableBoolean("interstitialClickado", false);
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Only loads. Showing is left to showInterstitial, called from loadSplash.
					interstitial = new InterstitialAd(activity);
					interstitial.setAdUnitId(idAdInterstitial);
					AdRequest adRequest = new AdRequest.Builder()
				    .addTestDevice("XXX62EB30458AA34307AF3FE5E9DB2BD459")
				    .build();
					interstitial.loadAd(adRequest);
				}});
		}
		
	}
	
	/**
	 * Shows the interstitial of a doAdInterstitial call once it has loaded. Returns true when it
	 * shows it, which ends the polling loop, and blocks later loadSplash calls until reset(). The
	 * ad is checked and shown on the UI thread, and the caller waits for the answer.
	 */
	public boolean showInterstitial() throws InterruptedException, ExecutionException{
		FutureTask<Boolean> mostrar = new FutureTask<Boolean>(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				boolean res = false;
				if(!stop && interstitial != null && interstitial.isLoaded()){
					res = true;
					interstitial.show();
					interstitialLoaded = true;
				}
				return res;
			}});
		activity.runOnUiThread(mostrar);
		return mostrar.get();
	}
	
	//Lanza un banner y a su vez un interstitial
	public void doAdsInterstitialAndNormal(String idAd, String idAdInterstitial, final Scene scene, final GUtilsSharedVariables shared, final String appName, final boolean google, 
			final AdSize bannerSize, final int gravity, final boolean showAd){
		doAd(idAd, bannerSize, gravity, showAd);
		doAdInterstitial(idAdInterstitial);
		loadSplash(scene,shared,appName,google);
	}
	
	//Lanza un interstitial únicamente
	public void doAdsInterstitialOnly(String idAdInterstitial, final Scene scene, final GUtilsSharedVariables shared, final String appName, final boolean google, 
			final AdSize bannerSize, final int gravity, final boolean showAd){
		if(showAd){
			reset();
			doAdInterstitial(idAdInterstitial);
			loadSplash(scene,shared,appName,google);
		}
	}
	
	//Lanza un interstitial chequeando los clicks del usuario
	public void doAdsInterstitialChekingclick(String idAdInterstitial, String idAd, final Scene scene, final GUtilsSharedVariables shared, 
			final String appName, final boolean google,	final AdSize bannerSize, final int gravity, final boolean showAd){
		if(showAd){
			reset();
			doAdInterstitial(shared, idAdInterstitial);
			loadSplash(scene,shared,appName,google);
		}
	}
	
	//Lanza un interstitial o un ad con ratio
	public void doAdBannerInterstitialRandom(int ratio, String idAd, String idAdInterstitial,
			final Scene scene, final GUtilsSharedVariables shared, final String appName, final boolean google,
			final AdSize bannerSize, final int gravity, final boolean showAd){
		// Interstitial only when the draw is 0, so a larger ratio makes it rarer.
		int random = MathUtils.random(0, ratio);
		if(random == 0){
			doAdsInterstitialOnly(idAdInterstitial,scene,shared,appName,google,bannerSize,gravity,showAd);
		}
		else{
			doAd(idAd,bannerSize,gravity,showAd);
		}
	}
	
	public void loadSplash(final Scene scene, final GUtilsSharedVariables shared, final String appName, final boolean google){
		// vecesMostrado must be odd. reset() increments it first, so the first
		// doAdsInterstitialOnly call (0 to 1) may show and the second (1 to 2) may not.
		// doAdsInterstitialAndNormal never calls reset(), so while the counter is 0 it shows
		// nothing here.
		if(!stop && !interstitialLoaded && puedoMostrarInterstitial()){
			// Runs off the caller's thread because the loop sleeps 500 ms between tries.
			ScheduledExecutorService schedulerAds = Executors.newScheduledThreadPool(1);
			schedulerAds.schedule(new Runnable() { 
				@Override
				public void run() {							
					// Any exception, an interrupt included, ends the task silently.
					try {
						if(!google && activity != null ){
							GUtilsAdsLib adsLib = new GUtilsAdsLib(activity, scene, shared, new GUtilsAdsConnection(appName).loadData());
							adsLib.doInterstitialPubli();	    	
						}
						else{
							//Si todavía se puede mostrar y no se ha parado, hacemos el loop
							while(puedoMostrarInterstitial() && !stop && !showInterstitial()){
								//Hacemos que duerma 0.5 segundos y lo repetimos
								Thread.sleep(500);
							}
						}
					}
					catch (Exception e) { }	
				}
			}, 0, TimeUnit.SECONDS);
			schedulerAds.shutdown();
		}
	}
	
	/**
	 * Ends the polling loop at its next check and keeps showInterstitial from showing until
	 * reset().
	 */
	public void doStop(){
		stop = true;
	}
	/**
	 * Va alternando el poder lanzar interstitial
	 */
	private boolean puedoMostrarInterstitial(){
		return (vecesMostrado % 2 == 1);
	}

	/**
	 * Se ha clickado el Interstitial.
	 */
	public void interstitialClickado() {
		if(shared!=null){
			shared.setVariableBoolean("interstitialClickado", true);
		}
	}
	
	public void reset(){
		vecesMostrado++;
		interstitialLoaded = false;
		stop = false;
	}
	
	public void doAdsVariable(String idAd, final String idAdInterstitial,final AdSize banner_size, final int gravity,final boolean showAd){
		// getPubli may download the list on the calling thread, at most once per day key. The
		// interstitial path ignores showAd, and makes the ad on the UI thread.
		GUtilsAdsRemote adsRemote = new GUtilsAdsRemote(activity.getApplicationContext(),activity);
		String res = adsRemote.getPubli(activity.getLocalClassName());
		if(res.equals("interstitial")){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					doAdInterstitial(idAdInterstitial);
				}});
		}
		else{
			doAd(idAd,banner_size,gravity,showAd);
		}
	}
}
