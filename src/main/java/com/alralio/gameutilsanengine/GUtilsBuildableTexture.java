package com.alralio.gameutilsanengine;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * One texture of w x h that places the pictures added to it in rows, left to right, each under a
 * name; about n pictures are expected.
 */
public class GUtilsBuildableTexture {

	private final BaseGameActivity activity;
	private final BitmapTextureAtlas texture;
	private final HashMap<String, TextureRegion> regiones;
	private int x = 0, y = 0, altoFila = 0;

	public GUtilsBuildableTexture(BaseGameActivity activity, int w, int h, int n) {
		this.activity = activity;
		texture = new BitmapTextureAtlas(activity.getTextureManager(), w, h);
		regiones = new HashMap<String, TextureRegion>(n);
	}

	public void addTexture(String ruta, String nombre) {
		BitmapFactory.Options opciones = new BitmapFactory.Options();
		opciones.inJustDecodeBounds = true;
		try (InputStream in = activity.getAssets().open(ruta)) {
			BitmapFactory.decodeStream(in, null, opciones);
		} catch (IOException e) {
			throw new IllegalArgumentException("No se puede leer " + ruta, e);
		}
		// Si no cabe en lo que queda de fila, empieza una fila nueva
		if (x + opciones.outWidth > texture.getWidth()) {
			x = 0;
			y += altoFila;
			altoFila = 0;
		}
		regiones.put(nombre, BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture, activity, ruta, x, y));
		x += opciones.outWidth;
		altoFila = Math.max(altoFila, opciones.outHeight);
	}

	public void load() {
		texture.load();
	}

	public TextureRegion getTexture(String nombre) {
		return regiones.get(nombre);
	}
}
