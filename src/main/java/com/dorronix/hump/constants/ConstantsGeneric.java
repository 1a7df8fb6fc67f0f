/*
 * Shared compile-time game settings: camera size, scoring, timing, layout offsets, jump animation,
 * font sizes, the numeric tile codes of the level map and the path of the menu font asset. The
 * tile codes are grouped into arrays, so a tile can be classed as wall, floor, animated or deadly
 * by checking which array holds it. The graphics classes read several of these values directly, so
 * changing one moves sprites or text on screen.
 */
package com.dorronix.hump.constants;

public class ConstantsGeneric {
	// Camara
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	
	// juego
	public static final int NUM_LIFES = 5;
	public static final int POINTS_PISAR = 2;
	public static final int POINTS_MAGIC = 20;
	public static final int FPS = 60;
	public static final String NAME_APP = "hump";
	public static final int ID_APP_SCORES = 2;
	public static final int TIME_MAGICS = 5000;
	/**
	 * Grid origin in pixels: background pieces place cell (X, Y) at POS_X_INI + X * width and
	 * POS_Y_INI + Y * height.
	 */
	public static final int POS_X_INI = 150;
	public static final int POS_Y_INI = 0;
	public static final float POS_X_CONTROLS = 50;
	public static final float POS_Y_CONTROLS = 300;
	public static final int PIXELES_WIDTH_BACKGROUND_X = 650;
	/**
	 * Tied to the camera height, so it is 480 for as long as CAMERA_HEIGHT is.
	 */
	public static final int PIXELES_HEIGHT_BACKGROUND_Y = CAMERA_HEIGHT;
	public static final float PRECISIONPERCENT = 0.2f;
	public static final boolean DEBUG = false;
	
	// Animacion
	public static final float JUMP_LONG_X = 130;
	/**
	 * Also the distance in pixels that a collected object rises before it fades out.
	 */
	public static final float JUMP_LONG_Y = 130;
	public static final float JUMP_TIME = 0.8F;
	/**
	 * One third of JUMP_TIME: 0.8 / 3 is about 0.267 seconds.
	 */
	public static final float JUMP_TIME_INICIANDO = JUMP_TIME / 3;
	
	// tamaño de fuentes
	public static final float SIZE_FONT_MESSAGES = 90;
	public static final float SIZE_FONT_HELP = 24;
	public static final float SIZE_FONT_LIFES = 50;
	public static final float SIZE_FONT_HISCORES = 30;
	
	// Casillas
	public static final int CASILLA_NORMAL = 1;
	public static final int CASILLA_NORMAL_PISADA = 2;
	public static final int CASILLA_MURO = 3;
	public static final int CASILLA_MURO_2 = 18;
	public static final int CASILLA_HIELO = 14;
	public static final int CASILLA_MURO_3 = 10;
	public static final int CASILLA_MURO_4 = 15;
	public static final int CASILLA_NORMAL_2 = 16;
	public static final int CASILLA_NORMAL_3 = 22;
	public static final int CASILLA_VACIA = 0;
	public static final int CASILLA_LAVA = 90;
	public static final int CASILLA_LAVA_2 = 91;
	public static final int CASILLA_MURO_EXTERIOR = 6;
	public static final int CASILLA_MURO_EXTERIOR_2 = 7;
	public static final int CASILLA_MURO_EXTERIOR_3 = 8;
	public static final int CASILLA_PUENTE = 9;
	public static final int CASILLA_SUELO = 23;
	public static final int CASILLA_SALIDA = 11;
	
	public static final int[] CASILLAS_MUROS_EXTERIOR = new int[]{ CASILLA_MURO_EXTERIOR, CASILLA_MURO_EXTERIOR_2, CASILLA_MURO_EXTERIOR_3 };
	/**
	 * Every exterior wall code also appears here, so a check against this set covers exterior
	 * walls too.
	 */
	public static final int[] CASILLAS_MUROS = new int[]{ CASILLA_MURO,CASILLA_MURO_EXTERIOR , CASILLA_MURO_EXTERIOR_2 , CASILLA_MURO_EXTERIOR_3 , CASILLA_MURO_3, CASILLA_MURO_4, CASILLA_MURO_2};
	public static final int[] CASILLAS_NORMALES = new int[]{CASILLA_NORMAL, CASILLA_NORMAL_2, CASILLA_NORMAL_3};
	public static final int[] CASILLAS_ANIMADAS = new int[]{CASILLA_LAVA};
	/**
	 * Empty cells count as deadly, along with both lava codes. CASILLA_LAVA is also the only
	 * animated code.
	 */
	public static final int[] CASILLAS_MUERTE = new int[]{CASILLA_VACIA, CASILLA_LAVA, CASILLA_LAVA_2};
	
	public static final String FONT_MENU = "grf/fonts/pixel_0.ttf";
	
	// AdMob
	public static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	// AdMob Interstitial
	public static final String MY_AD_UNIT_ID_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";

}
