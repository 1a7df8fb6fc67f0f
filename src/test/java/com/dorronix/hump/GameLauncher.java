/*
 * Runs one Robolectric test as a program. main stores the chosen activity name in the
 * hump.activity system property, calls StubServer.start, runs this class through JUnitCore and
 * exits with 0 or 1. The test builds that activity and advances the main looper in steps. It then
 * prints the content views, any showing dialog, the camera position, the background layers, and
 * the visible entity trees of the scene, child scene and HUD.
 */
package com.dorronix.hump;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The start, not a test: starts the servers' stand-in, then under Robolectric (the host here)
 * launches a screen as Android would, lets its engine run a few seconds of game time and prints what
 * the screen holds. Its argument is the screen (the launcher activity when none is given).
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	public static void main(String[] args) {
		// The system property is the only channel to the test, since JUnitCore instantiates the
		// class itself and passes no arguments; the name is relative to
		// com.dorronix.hump.activities.
		System.setProperty("hump.activity", args.length > 0 ? args[0] : "ActivityGameMenuMain");
		StubServer.start();
		Result result = new JUnitCore().run(GameLauncher.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		// A nonzero exit code signals that at least one failure trace was printed above.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// An unknown name throws ClassNotFoundException and a non-Activity class throws
		// ClassCastException; the cast below additionally needs a BaseGameActivity.
		Class<? extends Activity> screen = Class.forName("com.dorronix.hump.activities."
				+ System.getProperty("hump.activity")).asSubclass(Activity.class);
		BaseGameActivity activity = (BaseGameActivity) Robolectric.buildActivity(screen, new Intent()).setup().get();
		// Five seconds of game time, while the screen's threads (ads, version check, scores) reach the servers
		for (int i = 0; i < 50; i++) {
			// The 20 ms real sleep gives background threads time to progress, while idleFor moves
			// the looper 100 ms; 50 passes make the five seconds.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}

		System.out.println("Screen: " + activity.getLocalClassName());
		ViewGroup frame = (ViewGroup) activity.findViewById(android.R.id.content);
		// Each child of the content frame is cast to ViewGroup, and only its direct children are
		// printed.
		for (int i = 0; i < frame.getChildCount(); i++)
			printViews(((ViewGroup) frame.getChildAt(i)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An AlertDialog prints its message; any other dialog type is reported as the interstitial
		// ad.
		if (dialog != null && dialog.isShowing())
			System.out.println("Dialog: " + (dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage() : "interstitial ad"));
		Camera camera = activity.getEngine().getCamera();
		System.out.printf("Camera at (%.0f, %.0f)%n", camera.getXMin(), camera.getYMin());
		Scene scene = activity.getEngine().getScene();
		if (scene.getBackground() != null)
			for (ParallaxBackground.ParallaxEntity layer : scene.getBackground().getParallaxEntities())
				print("Background layer, scrolled " + Math.round(scene.getBackground().getScroll(layer)) + " px: ",
						layer.getEntity());
		print("Scene: ", scene);
		if (scene.getChildScene() != null)
			print("Child scene: ", scene.getChildScene());
		if (camera.getHUD() != null)
			print("HUD: ", camera.getHUD());
	}

	private static void printViews(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View view = group.getChildAt(i);
			System.out.printf("View %s, %dx%d%n", view.getClass().getSimpleName(), view.getWidth(), view.getHeight());
		}
	}

	private static void print(String indent, Entity entity) {
		// An invisible entity is skipped together with all of its children.
		if (!entity.isVisible())
			return;
		Class<?> kind = entity.getClass();
		// Anonymous subclasses have an empty simple name, so the loop climbs to the first named
		// superclass.
		while (kind.isAnonymousClass())
			kind = kind.getSuperclass();
		// A Text shows its quoted string, a Sprite the asset path of its region, and anything else
		// nothing.
		String what = entity instanceof Text ? "\"" + ((Text) entity).getText() + "\""
				: entity instanceof Sprite ? ((Sprite) entity).getTextureRegion().getAssetPath() : "";
		System.out.printf("%s%s %s at (%.0f, %.0f)%n", indent, kind.getSimpleName(), what, entity.getSceneX(),
				entity.getSceneY());
		for (int i = 0; i < entity.getChildCount(); i++)
			print(indent.replaceAll(".", " ") + "  ", entity.getChildByIndex(i));
	}
}
