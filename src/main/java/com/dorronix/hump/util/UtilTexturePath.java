/*
 * Static lists of texture asset paths grouped per screen, plus atlas coordinates and sizes for the
 * gameplay and help sets. Each method builds a new array on every call, so a caller may change
 * what it gets without affecting later calls.
 */
package com.dorronix.hump.util;

public class UtilTexturePath {
	
	
	
	/*GAME PLAYING*/
	public final static String[] getGamePlayingRutas(){
		String[] RUTAS={ 
				 "grf/sprites/joystick/onscreen_control_base.png",
				 "grf/sprites/joystick/onscreen_control_knob.png", 
				 "grf/sprites/life.png",
				 "grf/sprites/joystick/boton.png"
				};
		return RUTAS;
	}
	
	/**
	 * Four coordinate pairs in the same order as the four gameplay paths, so a caller pairing them
	 * by index needs both lists changed together.
	 */
	public final static int[][] getGamePlayingCoords(){
		int[][] COORDENADAS={
				{0,0},
				{128,0},
				{192,0},
				{256,0}

		};
		return COORDENADAS;
	}
	
	public final static int[] getGamePlayingSize(){
		int[] SIZES={512,512};
		return SIZES;
	}
	
	/*HELP*/public final static int[] getHelpSize(){
		int[] SIZES={512,512};
		return SIZES;
	}
	
	/**
	 * Two pairs, matching the two help paths in order.
	 */
	public final static int[][] getHelpCoords(){
		int[][] COORDENADAS={
				{0,0},
				{293,0}
		};
		return COORDENADAS;
	}
	public final static String[] getHelpRutas(){
		String[] RUTAS={ 
				 "grf/help/help_background.png",
				 "grf/help/mano.png"
				};
		return RUTAS;
	}
		/*Fases*/
		public final static String[] getFasesRutas(){
					// Java allows the trailing comma and it adds no entry, so this list has two
					// paths.
					String[] RUTAS={ 
							 "grf/sprites/tiles/mapa/candado.png", 
							 "grf/sprites/go_fases.png",
							};
					return RUTAS;
		}
		/* 
		 *   GAME
		 */ 
		public final static String[] getGameRutas(){
			// Repeats the four gameplay sprite paths after the menu and background images, so
			// their indices differ from those in getGamePlayingRutas.
			String[] RUTAS={ 
					 "grf/menu/menu_1.png",
					 "grf/backgrounds/fondo.png",					//wallpaper
					 "grf/sprites/joystick/onscreen_control_base.png",
					 "grf/sprites/joystick/onscreen_control_knob.png", 
					 "grf/sprites/life.png",
					 "grf/sprites/joystick/boton.png"					
					};
			return RUTAS;
		}
		/* 
		 *   HISCORES
		 */ 
		public final static String[] getHiscores(){
			String[] RUTAS={ 
					"grf/backgrounds/fondo.png"
					};
			return RUTAS;
		}
		
		/* 
		 *   GAMEOVER
		 */ 
		public final static String[] getGameOver(){
			String[] RUTAS={ 
					 "grf/backgrounds/gameover.jpg"
					};
			return RUTAS;
		}
		
		/*Texturas del menu*/
		public final static String[] getMenuRutas(){
			String[] RUTAS={ 
					 "grf/menu/menu_1.png",
					 "grf/menu/gargola.png", 
					 "grf/menu/hump_2.png",
					 "grf/menu/menu_fondo.png",
					 "grf/backgrounds/fondo.png"
					};
			return RUTAS;
		}
		
	
	

	
  
	 

	
}
