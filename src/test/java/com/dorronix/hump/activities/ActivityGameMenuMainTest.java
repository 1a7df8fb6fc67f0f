/*
 * Robolectric tests of the main menu. After four seconds of intro, the four ResourcesMenuBoton
 * buttons rest in a column and the gargoyles flank the hump. Tapping each button slides it to x
 * 800 and starts its screen or a view intent, and pausing puts the buttons back. The last test
 * checks, with StubServer running, that the content frame gains an AdView and an alert dialog
 * shows.
 */
package com.dorronix.hump.activities;

import static com.dorronix.hump.activities.GameTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;

import com.dorronix.hump.resources.menu.ResourcesMenuBoton;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityGameMenuMainTest {

	/**
	 * Only direct children are scanned, in scene order, which for the buttons is their
	 * top-to-bottom order.
	 */
	private static ArrayList<Entity> childrenOf(Scene scene, Class<?> kind) {
		ArrayList<Entity> found = new ArrayList<Entity>();
		for (int i = 0; i < scene.getChildCount(); i++)
			if (kind.isInstance(scene.getChildByIndex(i))) found.add(scene.getChildByIndex(i));
		return found;
	}

	@Test
	public void introEndsWithGargoylesHumpAndButtonsAtRest() {
		ActivityGameMenuMain menu = start(ActivityGameMenuMain.class, 0);
		Scene scene = menu.getScene();
		play(4);

		ArrayList<Entity> buttons = childrenOf(scene, ResourcesMenuBoton.class);
		assertEquals(4, buttons.size());
		for (int i = 0; i < 4; i++) {
			assertEquals(272, buttons.get(i).getX(), 0.01);
			// Rows are 74 px apart from y 110, so the fourth button rests at 110 + 222 = 332.
			assertEquals(110 + 74 * i, buttons.get(i).getY(), 0.01);
		}
		// Panel, gargoyles and hump: the gargoyles meet beside the hump, which sits between them
		Entity gargolaLeft = scene.getChildByIndex(5), gargolaRight = scene.getChildByIndex(6), hump = scene.getChildByIndex(7);
		// Expected x is 240 for the left gargoyle and 464 for the right, and the hump's y is 16 px
		// below the left gargoyle's (96 - 80).
		assertEquals(400 - 96 - 64, gargolaLeft.getX(), 0.01);
		assertEquals(400 + 64, gargolaRight.getX(), 0.01);
		assertEquals(gargolaLeft.getY() + 96 - 80, hump.getY(), 0.01);
	}

	@Test
	public void eachButtonSlidesAndOpensItsScreenAndLeavingPutsThemBack() {
		ActivityController<ActivityGameMenuMain> controller = Robolectric.buildActivity(ActivityGameMenuMain.class).setup();
		ActivityGameMenuMain menu = controller.get();
		play(4);
		ArrayList<Entity> buttons = childrenOf(menu.getScene(), ResourcesMenuBoton.class);
		// Only the first two buttons open screens of this game; the third and fourth send
		// ACTION_VIEW intents with https and market schemes.
		String[] screens = { "ActivityGameFases", "ActivityGameHiscores" };
		for (int i = 0; i < 4; i++) {
			tap(menu, buttons.get(i));
			play(0.6);
			// Each tapped button must have finished its slide to x 800 before the intent it
			// started is read.
			assertEquals(800, buttons.get(i).getX(), 0.01);
			Intent intent = nextStarted();
			if (i < 2)
				assertEquals("com.dorronix.hump.activities." + screens[i], intent.getComponent().getClassName());
			else {
				assertEquals(Intent.ACTION_VIEW, intent.getAction());
				assertEquals(i == 2 ? "https" : "market", intent.getData().getScheme());
			}
		}
		// pause() alone must bring every button back to x 272.
		controller.pause();
		for (Entity button : buttons)
			assertEquals(272, button.getX(), 0.01);
	}

	@Test
	public void menuGetsItsBannerAndTellsOfANewerVersion() throws Exception {
		StubServer.start();
		ActivityGameMenuMain menu = start(ActivityGameMenuMain.class, 0);
		ViewGroup frame = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		// Waits for both: the banner as the second child of the frame, and the version dialog.
		playUntil(() -> frame.getChildCount() == 2 && ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(frame.getChildAt(1) instanceof AdView);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
