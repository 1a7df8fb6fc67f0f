/*
 * Wraps one BitmapTextureAtlas made from the activity's texture manager and fills it with asset
 * regions. The constructors create the atlas and then load one picture at (0, 0), load one tiled
 * picture at (0, 0), or leave the filling to loadTextures. Each filling path ends with
 * texture.load(). Regions are read back by their index, in the order they were added.
 */
package com.alralio.gameutilsanengine;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * One texture of w x h holding pictures of the assets: one picture, one tiled picture (columns x
 * rows), or several at given coordinates through loadTextures. Regions are kept in the order added.
 */
public class GUtilsAdvancedBitmapTextures {

	private final BaseGameActivity activity;
	private final BitmapTextureAtlas texture;
	private final ArrayList<TextureRegion> regiones = new ArrayList<TextureRegion>();

	public GUtilsAdvancedBitmapTextures(BaseGameActivity activity, int w, int h) {
		this.activity = activity;
		texture = new BitmapTextureAtlas(activity.getTextureManager(), w, h);
	}

	public GUtilsAdvancedBitmapTextures(BaseGameActivity activity, int w, int h, String ruta) {
		this(activity, w, h);
		loadTextures(new String[] { ruta }, new int[][] { { 0, 0 } });
	}

	public GUtilsAdvancedBitmapTextures(BaseGameActivity activity, int w, int h, int columnas, int filas, String ruta) {
		this(activity, w, h);
		regiones.add(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, activity, ruta, 0, 0, columnas, filas));
		texture.load();
	}

	public void loadTextures(String[] rutas, int[][] coordenadas) {
		// rutas and coordenadas are paired by index, so coordenadas needs at least rutas.length
		// rows of two ints; a shorter array throws ArrayIndexOutOfBoundsException after the
		// earlier regions were already added.
		for (int i = 0; i < rutas.length; i++)
			regiones.add(BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, activity, rutas[i],
					coordenadas[i][0], coordenadas[i][1]));
		texture.load();
	}

	public TextureRegion getTextureRegion(int i) {
		// i counts from 0 in insertion order, so the tiled constructor's region is index 0.
		return regiones.get(i);
	}

	public TiledTextureRegion getTiledTextureRegion(int i) {
		return (TiledTextureRegion) regiones.get(i);
	}
}
