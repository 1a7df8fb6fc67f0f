/*
 * Shows a table of up to thirteen hiscore rows over a scrolling background. onCreateResources
 * builds the title text and thirteen pairs of row texts, and onCreateScene attaches them. The rows
 * are filled only once the texture manager reports that no textures remain, and then
 * loadHiscores("user", -1) runs. loadHiscores registers a listener on UtilHiscores from a one-shot
 * background task. When the listener fires, it clears every row and writes in the loaded data,
 * with the rank and name in texto and the score in puntos at the same index.
 */
package com.dorronix.hump.activities;

import android.graphics.Color;

import com.dorronix.hump.R;
import com.dorronix.hump.constants.ConstantsGeneric;
import com.dorronix.hump.util.UtilHiscores;
import com.dorronix.hump.util.UtilHiscoresData;
import com.dorronix.hump.util.UtilTexturePath;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;

import java.text.DecimalFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.ui.IGameInterface;

/**
 * Actividad para mostrar una tabla de puntuaciones del jugador
 * Se apoya en {@link UtilHiscores} para la carga de las puntuaciones
 */
public class ActivityGameHiscores extends ActivityGameBasic {

	/**
	 * Built in onCreateResources but only set on the scene in onCreateScene, so resource creation
	 * has to run first.
	 */
	private AutoParallaxBackground background;
	/**
	 * Rank and name per row; index i here and in puntos is the same row, and both arrays hold 13
	 * entries.
	 */
	private Text[] texto;
	private Text[] puntos;
	private Text textHiscores;

	@Override
	protected void onSetContentView() {
		// Assigned before calling super so the value is in place when the base method runs.
		banner_position = 80;
		super.onSetContentView();
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Set before super so the base engine options see it; creaBuildableTextures calls setSize
		// again with 1024 by 1024.
		setSize(512, 1024);
		return super.onCreateEngineOptions();
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
	throws Exception {
		super.onCreateResources(pOnCreateResourcesCallback);	
		GUtilsGraphicsTrueType fuenteSmall = new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT_HISCORES, Color.rgb(164, 255, 95));
		background = new AutoParallaxBackground(0, 0, 0, 5);
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(2.0f, new GUtilsGraphicsSpriteAndEngine(this, 0, 0, super.listaBuildable.getTexture("fondo"))));
		// Uses its own font instance with the same settings as fuenteSmall; capacity 20 is enough
		// for the "Loading..." text set later.
		textHiscores = new Text(0, 0, new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT_HISCORES, Color.rgb(164, 255, 95)).getFont(), getString(R.string.hiscoresuser), 20, getVertexBufferObjectManager());
		textHiscores.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Centred on x = 400 using the width of the initial string; later setText calls do not
		// recentre it.
		textHiscores.setPosition(400 - textHiscores.getWidth() / 2, 40);
		texto = new Text[13];
		puntos = new Text[13];
		// Each row sits one row height below the previous one, so with row height h, row i lands
		// at y = 80 + i * h.
		float posY = 80;
		for (int i = 0; i < texto.length; i++) {
			// Capacity 30 covers the 22 characters written later: 3 rank digits, 2 spaces and a
			// 17-character padded name.
			texto[i] = new Text(70, posY, fuenteSmall.getFont(), "", 30, this.getVertexBufferObjectManager());
			// Capacity 10 leaves room beyond the five-digit padded score.
			puntos[i] = new Text(330, posY, fuenteSmall.getFont(), "", 10, this.getVertexBufferObjectManager());
			texto[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			puntos[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Gives the score the same z-index as its row so sortChildren in onCreateScene keeps
			// the pair on one layer.
			puntos[i].setZIndex(texto[i].getZIndex());
			posY += texto[i].getHeight();
		}	
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	/**
	 * Carga de las puntuaciones utilizando la clase {@link UtilHiscores}
	 * @param columna Por qué columna se hará la búsqueda
	 * @param direccion Dirección en la que se ordenará el resultado
	 */
	private void loadHiscores(final String columna, final int direccion) {
		// A new UtilHiscores is created on each call, so no earlier listener or data is reused.
		final UtilHiscores hiscores = new UtilHiscores(this);
		this.textHiscores.setText("Loading...");
		// A single-thread scheduler runs the task once with zero delay; shutdown below still lets
		// that queued task run, then ends the thread.
		ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
		executor.schedule(new Runnable() {
			@Override
			public void run( ) {
				try {
					// The column and direction are passed through unchanged; the rows are only
					// written inside the listener, after getDataFinal has data.
					hiscores.setHiscoreListener(columna, direccion, new UtilHiscores.HiscoreListener() {
						@Override
						public void onHiscoreLoaded() {
							UtilHiscoresData[] datos = hiscores.getDataFinal();
							// Clears all 13 rows first so that entries from an earlier load do not
							// remain when fewer results arrive.
							for (int i = 0; i < texto.length; i++) {
								texto[i].setText("");
								puntos[i].setText("");
							}
							// Writes one row per result, so datos must not hold more than the 13
							// rows in texto and puntos.
							for (int i = 0; i < datos.length; i++) {
								String user = datos[i].getUser();
								// Names are cut to ten characters, so "abcdefghijkl" becomes
								// "abcdefghij".
								if (user.length() > 10) user = user.substring(0, 10);
								// Rank 7 with user "ana" gives "007  ana" followed by 14 spaces,
								// because %1$-17s left-justifies the name to 17 characters.
								texto[i].setText(new DecimalFormat("000").format(datos[i].getRanking()) + "  " + String.format("%1$-17s", user));
								// A score of 420 becomes "00420"; values above 99999 simply print
								// more digits.
								puntos[i].setText(new DecimalFormat("00000").format(datos[i].getScore()));
							}
						}
					});
				}
				catch (Exception e) { }
			}
		}, 0, TimeUnit.SECONDS);
		executor.shutdown();
	}
	
	@Override
	protected void creaBuildableTextures() {
		// The paths are set before super so the base texture build uses the hiscore set.
		this.texturePaths = UtilTexturePath.getHiscores();
		setSize(1024, 1024);
		super.creaBuildableTextures();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		super.onCreateScene(pOnCreateSceneCallback);
		this.mGameScene.setBackground(background);
		this.mGameScene.attachChild(textHiscores);
		for (int i = 0; i < texto.length; i++) {
			this.mGameScene.attachChild(texto[i]);
			this.mGameScene.attachChild(puntos[i]);
		}
		// Sorts by z-index after every text is attached.
		this.mGameScene.sortChildren();
		pOnCreateSceneCallback.onCreateSceneFinished(this.mGameScene);
	}
	
	public Text getTextHiscores() {
		return textHiscores;
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		//Carga de recursos completada
		this.getTextureManager().setIncrementalMode(true);
		this.getTextureManager().setTextureManagerListener(new TextureManager.TextureManagerListener() {
			@Override
			public void onTextureLoaded(int texturesRemaining) {
				// Only when the count reaches zero are the hiscores requested, so the table loads
				// after all textures are ready.
				if (texturesRemaining == 0) {
					loadHiscores("user", -1);
				}
			}
		});
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
}
