// Stand-in for AndEngine (org.andengine), which can't be had here: only the members the game calls, no GL drawing.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Only stores the settings and never reads fullscreen, orientation, resolution policy or
 * needsSound, whereas AndEngine uses them to set up the window, screen size and sound.
 */
public class EngineOptions {

	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final RatioResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public TouchOptions getTouchOptions() {
		return mTouchOptions;
	}

	public static class AudioOptions {
		private boolean mNeedsSound;

		public AudioOptions setNeedsSound(final boolean pNeedsSound) {
			mNeedsSound = pNeedsSound;
			return this;
		}
	}

	public static class TouchOptions {
		private boolean mNeedsMultiTouch;

		public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
			mNeedsMultiTouch = pNeedsMultiTouch;
			return this;
		}

		public boolean needsMultiTouch() {
			return mNeedsMultiTouch;
		}
	}
}
