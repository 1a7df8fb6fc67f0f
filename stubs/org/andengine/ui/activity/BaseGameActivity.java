// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * An activity that runs one engine: onCreate builds the engine and the content view, then creates
 * the game in its order (resources, scene, population). The engine runs while the activity is
 * resumed.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {

	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
		try {
			onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					onCreateSceneStep();
				}
			});
		} catch (final Exception e) {
			throw new IllegalStateException("Creating the game failed", e);
		}
	}

	private void onCreateSceneStep() {
		try {
			onCreateScene(new OnCreateSceneCallback() {
				@Override
				public void onCreateSceneFinished(final Scene pScene) {
					mEngine.setScene(pScene);
					try {
						onPopulateScene(pScene, new OnPopulateSceneCallback() {
							@Override
							public void onPopulateSceneFinished() {
							}
						});
					} catch (final Exception e) {
						throw new IllegalStateException("Populating the scene failed", e);
					}
				}
			});
		} catch (final Exception e) {
			throw new IllegalStateException("Creating the scene failed", e);
		}
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		mEngine.stop();
		super.onDestroy();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	public static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}
}
