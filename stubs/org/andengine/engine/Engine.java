// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouchController;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game on the main looper, about 60 updates a second of the host's clock. Each update runs
 * the queued update-thread work, loads queued textures, then updates the scene and the camera.
 */
public class Engine {

	private static final long FRAME_MILLIS = 1000 / 60;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private boolean mMultiTouch;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - mLastTick) / 1000f;
			mLastTick = now;
			mHandler.postDelayed(this, FRAME_MILLIS);
			onUpdate(seconds);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
		mMultiTouch = pEngineOptions.getTouchOptions().needsMultiTouch();
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, FRAME_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	/**
	 * Takes elapsed seconds as a float, whereas AndEngine's GLES2 engine takes elapsed nanoseconds
	 * as a long.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		// Textures load here on each update, whereas AndEngine loads them on the GL thread while
		// it draws a frame, which this stub never does.
		mTextureManager.updateTextures();
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/**
	 * Takes a host touch on a view of the given size: scaled to the camera, it goes to the HUD in
	 * camera coordinates, then to the scene in scene coordinates. Without multi-touch only the first
	 * pointer counts.
	 */
	public boolean onTouch(final MotionEvent pEvent, final int pViewWidth, final int pViewHeight) {
		final int masked = pEvent.getActionMasked();
		boolean handled = false;
		for (int i = 0; i < pEvent.getPointerCount(); i++) {
			final int pointerID = pEvent.getPointerId(i);
			int action;
			if (masked == MotionEvent.ACTION_MOVE) {
				action = TouchEvent.ACTION_MOVE;
			} else if (i != pEvent.getActionIndex()) {
				continue;
			} else if (masked == MotionEvent.ACTION_DOWN || masked == MotionEvent.ACTION_POINTER_DOWN) {
				action = TouchEvent.ACTION_DOWN;
			} else if (masked == MotionEvent.ACTION_UP || masked == MotionEvent.ACTION_POINTER_UP) {
				action = TouchEvent.ACTION_UP;
			} else {
				action = TouchEvent.ACTION_CANCEL;
			}
			if (!mMultiTouch && pointerID != 0) {
				continue;
			}
			final float x = pViewWidth > 0 ? pEvent.getX(i) * mCamera.getWidth() / pViewWidth : pEvent.getX(i);
			final float y = pViewHeight > 0 ? pEvent.getY(i) * mCamera.getHeight() / pViewHeight : pEvent.getY(i);
			handled |= onTouchEvent(new TouchEvent(action, x, y, pointerID));
		}
		return handled;
	}

	private boolean onTouchEvent(final TouchEvent pCameraTouchEvent) {
		if (mCamera.getHUD() != null && mCamera.getHUD().onSceneTouchEvent(pCameraTouchEvent)) {
			return true;
		}
		return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(pCameraTouchEvent.getAction(),
				pCameraTouchEvent.getX() + mCamera.getXMin(), pCameraTouchEvent.getY() + mCamera.getYMin(),
				pCameraTouchEvent.getPointerID()));
	}

	public void setTouchController(final MultiTouchController pTouchController) {
		// Only records whether a controller was given, whereas AndEngine keeps the controller and
		// routes host touches through it.
		mMultiTouch = pTouchController != null;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
