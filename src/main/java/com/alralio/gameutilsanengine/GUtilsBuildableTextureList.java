package com.alralio.gameutilsanengine;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The textures of a screen, each picture under its file's name without folder and extension
 * ("grf/menu/menu_1.png" is "menu_1"). Each addTexture call puts its pictures in one new texture.
 */
public class GUtilsBuildableTextureList {

	private final ArrayList<GUtilsBuildableTexture> texturas = new ArrayList<GUtilsBuildableTexture>();
	private final HashMap<String, TiledTextureRegion> texturasTiled = new HashMap<String, TiledTextureRegion>();

	public void addTexture(BaseGameActivity activity, String[] rutas, int w, int h) {
		GUtilsBuildableTexture textura = new GUtilsBuildableTexture(activity, w, h, rutas.length);
		// Las rutas sin rellenar (null) se saltan
		for (String ruta : rutas)
			if (ruta != null) textura.addTexture(ruta, getNombre(ruta));
		textura.load();
		texturas.add(textura);
	}

	public void addTiledTexture(BaseGameActivity activity, String ruta, int w, int h, int columnas, int filas) {
		texturasTiled.put(getNombre(ruta),
				new GUtilsAdvancedBitmapTextures(activity, w, h, columnas, filas, ruta).getTiledTextureRegion(0));
	}

	// La primera textura que tenga ese nombre; null si ninguna
	public TextureRegion getTexture(String nombre) {
		for (GUtilsBuildableTexture textura : texturas) {
			TextureRegion region = textura.getTexture(nombre);
			if (region != null) return region;
		}
		return null;
	}

	public TiledTextureRegion getTiledTexture(String nombre) {
		return texturasTiled.get(nombre);
	}

	private static String getNombre(String ruta) {
		String nombre = ruta.substring(ruta.lastIndexOf('/') + 1);
		int punto = nombre.lastIndexOf('.');
		return punto > 0 ? nombre.substring(0, punto) : nombre;
	}
}
