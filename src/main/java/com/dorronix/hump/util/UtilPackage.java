/*
 * Holds the app's fixed configuration: package name, ad unit ids, app name and whether ads are
 * shown. Both constructors run initialize first, because isPremium unboxes the premium field and
 * would fail while it is still null. The activity constructor also sets the banner size.
 */
package com.dorronix.hump.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

import org.andengine.ui.activity.BaseGameActivity;

public class UtilPackage {
	private String paquete;
	private String idAd;
	private String idAdInterstitial;
	private String flurry;
	private String appName;
	private Boolean premium;
	private int numLevels;
	private int naveY;
	private BaseGameActivity activity;
	private Context context;
	//Varios booleanos para saber si mostramos los anuncios
	private Boolean showAd=true;
	private Boolean isClassic=false;
	private Boolean unlockedAllLevels=false;
	/*Se usa este constructor si la clase
	*  tiene que incluir publicidad.
	*/
	public UtilPackage (BaseGameActivity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
		initializeComplet();
	}
	/*Este constructor no inicializa datos de publicidad;
	 * si es premium no se muestran anuncios
	 */
	public UtilPackage (Context context) {
		this.context = context;
		initialize();
		// initialize sets premium to false and nothing else assigns it, so showAd keeps its
		// default true here.
		if (isPremium()) this.showAd=false;
	}
	
	private void initializeComplet(){
		initialize();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (!isPremium()){
			banner_size= AdSize.BANNER;
		}
		else {
			this.showAd=false;
		}
	}
	
	private void initialize(){
		this.paquete = context.getPackageName();
		this.idAd="AD_UNIT_ID_PLACEHOLDER";
		this.idAdInterstitial="AD_UNIT_ID_INTERSTITIAL_PLACEHOLDER";
		this.appName="thehump";
		this.premium=false;
	}
	
	
	/**
	 * Declared after the constructors, but as a field initializer it runs before any constructor
	 * body, so initializeComplet's assignment is not overwritten.
	 */
	private AdSize banner_size = AdSize.BANNER;
	
	public String getIdAd(){return idAd;};
	public String getIdAdInterstitial(){return idAdInterstitial;};
	public String getFlurry(){return flurry;};
	public String getAppName(){return appName;};
	public boolean isPremium(){ return premium;};
	/**
	 * numLevels, naveY and flurry are never assigned in this class, so these getters return 0, 0
	 * and null.
	 */
	public int getNumLevels(){ return numLevels;};
	public int getNaveY(){return naveY;};
	public AdSize getBannerSize(){ return banner_size;};
	public boolean getShowAd(){ return showAd;};
	public boolean isClassic(){ return isClassic;};
	public boolean isUnlockedAllLevels(){ return unlockedAllLevels;};
	
}
