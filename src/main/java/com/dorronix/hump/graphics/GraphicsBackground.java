/*
 * Wraps one background map cell as either a static sprite or an animated sprite, depending on
 * which constructor runs. Only one of pieza or piezaAnimada is ever set, and the getter for the
 * other returns null. The animado flag sends every visibility, update and geometry call to the
 * piece that exists.
 */
package com.dorronix.hump.graphics;

import com.dorronix.hump.activities.ActivityGamePlaying;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class GraphicsBackground {
	
	/**
	 * One 200 ms duration for each of the three frames (0 to 2) that the animated piece cycles
	 * through.
	 */
	protected final static long[] TIEMPOS = new long[]{200, 200, 200};
	
	private boolean animado = false;
	private GraphicsBackgroundPieza pieza;
	private GraphicsBackgroundPiezaAnimada piezaAnimada;
	
	public GraphicsBackground(ActivityGamePlaying context, int X, int Y, TextureRegion textura, int value) {
		pieza = new GraphicsBackgroundPieza(context, X, Y, textura, value);
	}

	public GraphicsBackground(ActivityGamePlaying context, int X, int Y, TiledTextureRegion textura, int value) {
		piezaAnimada = new GraphicsBackgroundPiezaAnimada(context, X, Y, textura, value);
		this.animado = true;
		// Loops frames 0 to 2 without end, showing each frame for its entry in TIEMPOS.
		piezaAnimada.animate(TIEMPOS, 0, 2, true);
	}
	
	public GraphicsBackgroundPiezaAnimada getPiezaAnimada() {
		return this.piezaAnimada;
	}
	
	public GraphicsBackgroundPieza getPieza() {
		return this.pieza;
	}

	public void setIgnoreUpdate(boolean ignoreUpdate) {
		if (this.animado) piezaAnimada.setIgnoreUpdate(ignoreUpdate);
		else pieza.setIgnoreUpdate(ignoreUpdate);
	}
	
	public void setVisible(boolean visible) {
		if (this.animado) piezaAnimada.setVisible(visible);
		else pieza.setVisible(visible);
	}
	
	public boolean isAnimada(){
		return this.animado;
	}
	
	public float getX() {
		return this.animado ? piezaAnimada.getX() : pieza.getX();
	}

	public float getY() {
		return this.animado ? piezaAnimada.getY() : pieza.getY();
	}
	
	/**
	 * Returns the cell's tile code as it was passed to the constructor.
	 */
	public int getValue() {
		return this.animado ? piezaAnimada.getValue() : pieza.getValue();
	}
	
	public float getWidth() {
		return this.animado ? piezaAnimada.getWidth() : pieza.getWidth();
	}
	
	public float getHeight() {
		return this.animado ? piezaAnimada.getHeight() : pieza.getHeight();
	}
}
