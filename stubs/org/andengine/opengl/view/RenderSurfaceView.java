// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.opengl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The view the engine shows its game in; it hands the host's touches to the engine.
 */
public class RenderSurfaceView extends View {

	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final BaseGameActivity pActivity) {
		mEngine = pEngine;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		return mEngine != null && mEngine.onTouch(pEvent, getWidth(), getHeight());
	}
}
