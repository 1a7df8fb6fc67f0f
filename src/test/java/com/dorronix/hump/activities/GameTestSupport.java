package com.dorronix.hump.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the game as a player would: starts screens, lets game time pass on the main looper and
 * touches the game's view.
 */
final class GameTestSupport {

	static final float PAD_X = 114, PAD_Y = 364, JUMP_X = 686, JUMP_Y = 364;

	static <T extends ActivityGameBasic> T start(Class<T> screen, int level) {
		return Robolectric.buildActivity(screen, new Intent().putExtra("level", level)).setup().get();
	}

	static void play(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Plays until the condition holds, letting background threads run; fails after 10 s. */
	static void playUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			play(0.1);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** A touch on the game's view; each pointer given by its x, y on the 800x480 camera. */
	static void touch(ActivityGameBasic activity, int action, float... camera) {
		View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[camera.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[camera.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = camera[2 * i] * view.getWidth() / 800f;
			coords[i].y = camera[2 * i + 1] * view.getHeight() / 480f;
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, properties.length,
				properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	/** A touch at a point of the scene, through the camera that shows it. */
	static void touchScene(ActivityGameBasic activity, int action, float x, float y) {
		Camera camera = activity.getEngine().getCamera();
		touch(activity, action, x - camera.getXMin(), y - camera.getYMin());
	}

	/** A tap (down, then up) on the middle of an entity of the scene. */
	static void tap(ActivityGameBasic activity, Entity entity) {
		float x = entity.getSceneX() + entity.getWidth() / 2, y = entity.getSceneY() + entity.getHeight() / 2;
		touchScene(activity, MotionEvent.ACTION_DOWN, x, y);
		touchScene(activity, MotionEvent.ACTION_UP, x, y);
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
