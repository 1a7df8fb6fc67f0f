/*
 * Loads .wav files from one asset folder into a SoundPool limited to four simultaneous streams,
 * mapping each requested name to its sound id. play looks the name up and plays it once at full
 * volume. Files that fail to open are logged and left out of the map, so playing them later does
 * nothing.
 */
package com.alralio.gameutilsanengine;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

/**
 * Short sounds of a folder of the assets, loaded by name (folder/name.wav) and played by name.
 */
public class GUtilsSounds {

	private final Activity activity;
	private final String carpeta;
	private final SoundPool soundPool;
	private final HashMap<String, Integer> sonidos = new HashMap<String, Integer>();

	public GUtilsSounds(Activity activity, String carpeta) {
		this.activity = activity;
		this.carpeta = carpeta;
		soundPool = new SoundPool.Builder().setMaxStreams(4)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
	}

	public void load(String[] nombres) {
		for (String nombre : nombres) {
			try (AssetFileDescriptor fichero = activity.getAssets().openFd(carpeta + "/" + nombre + ".wav")) {
				// SoundPool.load returns the id before decoding finishes, so a play right after
				// loading may stay silent.
				sonidos.put(nombre, soundPool.load(fichero, 1));
			} catch (IOException e) {
				Log.e("SOUNDS", "Error al cargar el sonido " + nombre + ": " + e.getMessage());
			}
		}
	}

	// Un sonido sin cargar no suena
	public void play(String nombre) {
		Integer id = sonidos.get(nombre);
		if (id != null) soundPool.play(id, 1f, 1f, 0, 0, 1f);
	}
}
