/*
 * Builds and runs the tile grid of a level. The constructor loads the numbered tile textures, the
 * animated "a" tiles and a go sprite. initialize reads the screen rows from the activity and
 * creates one GraphicsBackground per cell, indexed [column][row], plus a hidden overlay for each
 * cell whose value is in CASILLAS_NORMALES. attach must follow initialize to add tiles, overlays
 * and the hidden go sprite to the scene. cleanPieza fades in a stepped-on cell's overlay and
 * awards points; when the count of cells left reaches zero, the go sprite appears at the exit
 * cell.
 */
package com.dorronix.hump.resources;

import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.graphics.GraphicsBackground;
import com.dorronix.hump.graphics.GraphicsBackgroundPieza;
import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;

public class ResourceScreen {

	private ActivityGamePlaying activity;
	/**
	 * Indexed [column][row] and sized from the first row's length, so every row is assumed to be
	 * as long as the first.
	 */
	private GraphicsBackground[][] miniBackground;
	/**
	 * Overlay shown when a cell is stepped on; it stays null for cells whose value is not in
	 * CASILLAS_NORMALES.
	 */
	private GraphicsBackgroundPieza[][] miniBackgroundPisados;
	private ResourceTexturesList texturas;
	private ResourceObjectsUp objectsUp;
	private GUtilsGraphicsSpriteAndEngine go;
	
	
	// casillas que quedan por pisar
	private int numCeldasPisar = 0;


	/**
	 * Size of one tile, taken from the most recent non-empty cell created; it is used for
	 * positions and totals.
	 */
	private float width;
	private float height;

	/**
	 * Grid extent in pixels, set by initialize; totalWidth includes one extra tile width.
	 */
	private float totalWidth = 0;
	private float totalHeight = 0;

	public ResourceScreen(ActivityGamePlaying activity) {
		
		this.activity = activity;
		texturas = new ResourceTexturesList(activity);
				
		go = new GUtilsGraphicsSpriteAndEngine(activity,
				new GUtilsAdvancedBitmapTextures(activity, 64, 64, "grf/sprites/go.png").getTextureRegion(0));
		
		// Plain tiles 1 to 23 are registered with an empty type and their number as key.
		for (int i=1; i<24 ; i++){
			texturas.addTexture(64,64,"grf/sprites/tiles/tile_"+i+".png","",i);
		}

		// Animated tiles 90 and 91 use type "a" and a 256x64 image split into 3 columns by 1 line
		// of frames.
		for (int i=90; i<92 ; i++){
			texturas.addTexture(256,64,3,1,"grf/sprites/tiles/tile_a"+i+".png","a",i);
		}

	}

	
	/**
	 * The level argument is not read; the layout comes from getUtilScreens, and an empty screen
	 * list leaves the grid unset.
	 */
	public void initialize(int level) {

		ArrayList<String[]> screen = activity.getUtilScreens().getScreen();

		if (screen.size() > 0) {

			miniBackground = new GraphicsBackground[screen.get(0).length][screen.size()];
			miniBackgroundPisados = new GraphicsBackgroundPieza[screen.get(0).length][screen.size()];

			// one row of cells per line of the screen
			String[][] cadenaMuros = new String[screen.size()][];

			for (int h = 0; h < screen.size(); h++) {

				// create a line of walls

				cadenaMuros[h] = screen.get(h);

				for (int i = 0; i < cadenaMuros[h].length; i++) { 

					
					String casilla = cadenaMuros[h][i];
					
					// A cell such as "a90" is animated tile 90; any other cell is parsed whole as
					// the tile number, e.g. "5".
					if (casilla.substring(0, 1).equals("a")){
						
						initializeScreen(i, h, Integer.parseInt(casilla.substring(1, casilla.length())),"a");
						
					}
					else{
						initializeScreen(i, h, Integer.parseInt(casilla),"");
					}

				}
			}
			
			// For example, 10 columns of 64-pixel tiles give 10 * 64 + 64 = 704.
			totalWidth = (screen.get(0).length * width)
					+ width;
			totalHeight = screen.size() * height;



		}
		
	}

	/**
	 * Passes the activity's enemy descriptors to a new ResourceEnemyFactory, which fills the enemy
	 * pools.
	 */
	public void initializeEnemies() {

		String[] datos_enemy = activity.getUtilScreens().getEnemies();
		
		ResourceEnemyFactory factory = new ResourceEnemyFactory(activity);
		factory.initializeEnemies(datos_enemy);
		
	}

	
	
	public void initializeObjectsUp(){
		
		
		objectsUp = new ResourceObjectsUp(activity);
		
	}
	
	
	
	

	
	
	/**
	 * i is the column and j the row; type "a" selects the tiled, animated texture region.
	 */
	private void initializeScreen(int i, int j, int valor, String type) {

		if (valor != ConstantsGeneric.CASILLA_VACIA) {

			if (type.equals("a")){
				
				miniBackground[i][j] = new GraphicsBackground(activity, i, j, 
						texturas.getTexture(valor, type).getTiledTextureRegion(0), valor);
				
			}
			else{
				
				miniBackground[i][j] = new GraphicsBackground(activity, i, j, texturas.getTexture(valor, type)
						.getTextureRegion(0), valor);
				
				// The go sprite is placed using the tile size recorded so far, which is still zero
				// if no earlier cell was non-empty.
				if (valor==ConstantsGeneric.CASILLA_SALIDA){
					
					go.setPosition(ConstantsGeneric.POS_X_INI+(i*this.getWidth()),
							ConstantsGeneric.POS_Y_INI+(j*this.getHeight()));
										
				}

				
			}

			// binarySearch needs CASILLAS_NORMALES sorted ascending. Each match adds one cell to
			// step on and gets an overlay that is hidden, frozen and at 30% alpha.
			if (Arrays.binarySearch(ConstantsGeneric.CASILLAS_NORMALES, valor) >= 0) {
				numCeldasPisar++;

				miniBackgroundPisados[i][j] = new GraphicsBackgroundPieza(activity,
						i, j, texturas.getTexture(ConstantsGeneric.CASILLA_NORMAL_PISADA,"").getTextureRegion(0), ConstantsGeneric.CASILLA_NORMAL_PISADA);

				miniBackgroundPisados[i][j].setVisible(false);
				miniBackgroundPisados[i][j].setIgnoreUpdate(true);
				miniBackgroundPisados[i][j].setAlpha(0.3f);

			}

			width = miniBackground[i][j].getWidth();
			height = miniBackground[i][j].getHeight();

		} else {

			// An empty cell still gets a tile, drawn with texture 1 but hidden and frozen, so the
			// grid has no null cells.
			miniBackground[i][j] = new GraphicsBackground(activity, i, j, texturas.getTexture(1,"")
					.getTextureRegion(0), valor);

			miniBackground[i][j].setIgnoreUpdate(true);
			miniBackground[i][j].setVisible(false);

		}

	}

	public void attach() {
		
		// The outer loop runs over rows and the inner over columns, so tiles are attached row by
		// row, each followed by its overlay.
		for (int i = 0; i < miniBackground[0].length; i++) {
			for (int j = 0; j < miniBackground.length; j++) {

				if (miniBackground[j][i] != null){
					
					if (miniBackground[j][i].isAnimada()){
						activity.getScene().attachChild(
								miniBackground[j][i].getPiezaAnimada());					
					}
					else{
						activity.getScene().attachChild(
								miniBackground[j][i].getPieza());											
					}
					
					if (miniBackgroundPisados[j][i] != null)
						activity.getScene().attachChild(miniBackgroundPisados[j][i]);
					
				}

			}
		}
		
		// The go sprite is attached last, hidden and frozen until every cell has been stepped on.
		go.setVisible(false);
		go.setIgnoreUpdate(true);

		activity.getScene().attachChild(go);

	}

	// get the movement of the Hump and clean the tile in
	// GraphicsBackgroundPieza

	public void cleanPieza(final int x, final int y) {

		// Only plain tiles with a value in CASILLAS_NORMALES react. While an overlay is visible a
		// second step does nothing, so points are given once, when the fade starts.
		if (!miniBackground[x][y].isAnimada()) {

			
			// aqui vemos si es una casilla normal o el cambio animado
			if (Arrays.binarySearch(ConstantsGeneric.CASILLAS_NORMALES,
					miniBackground[x][y].getPieza().getValue()) >= 0) {
				
						
				if (miniBackgroundPisados[x][y] != null)
					if (!miniBackgroundPisados[x][y].isVisible()) {

						miniBackgroundPisados[x][y].setVisible(true);
						miniBackgroundPisados[x][y].setIgnoreUpdate(false);

						// add alpha modifier
						AlphaModifier alphaMas = new AlphaModifier(1, miniBackgroundPisados[x][y].getAlpha(), 1){

							//the end, clean and make invisible the tile
							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);

								// Runs when the one-second fade ends: the counter drops then, and
								// the tile under the overlay is hidden and its value set to -1.
								numCeldasPisar--;
								
								miniBackground[x][y].setVisible(false);
								miniBackground[x][y].setIgnoreUpdate(true);
								miniBackground[x][y].getPieza().setValue(-1);
								
								// When the last cell's fade ends, the player is told to go to the
								// exit and the go sprite appears.
								if (numCeldasPisar <= 0){
									
									activity.getScreenTexts().showTextWhite("Go to Exit");
									
									go.setVisible(true);
									go.setIgnoreUpdate(false);
									
								}
							}

						};

						//suma de points
						activity.getPoints().addPoints(ConstantsGeneric.POINTS_PISAR);
					
						
						// register for the alpha and let's start the show!
						miniBackgroundPisados[x][y].registerEntityModifier(alphaMas);

					}
			}
		
		}

	}

	public GraphicsBackground[][] getScreen() {
		return miniBackground;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getX() {
		// The grid origin is cell [0][0], which exists for any non-empty screen because empty
		// cells also get a tile.
		return miniBackground[0][0].getX();
	}

	public float getY() {
		return miniBackground[0][0].getY();
	}

	public float getTotalWidth() {

		return totalWidth;

	}

	public float getTotalHeight() {

		return totalHeight;

	}

	public int getNumPiezasPisar() {
		return numCeldasPisar;
	}

	public ResourceObjectsUp getObjectsUp() {
	
		return objectsUp;
		
	}

}
