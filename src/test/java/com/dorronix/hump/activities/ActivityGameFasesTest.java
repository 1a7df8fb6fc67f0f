/*
 * Robolectric test of the level map screen. It stores maxLevel 1, builds ActivityGameFases, splits
 * the scene's children into the hero and padlock sprites, then drives the hero with horizontal
 * swipes, checking its grid spot, the go marker and the intents that taps start. Raising maxLevel
 * to 3 and cycling pause/resume checks that the padlocks hide and that the last spot opens the
 * game-over screen.
 */
package com.dorronix.hump.activities;

import static com.dorronix.hump.activities.GameTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.MotionEvent;

import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.dorronix.hump.resources.menu.ResourceMenuHero;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityGameFasesTest {

	/**
	 * Swipes dx px at y 60 around x 400: dx -80 presses at 440 and moves and lifts at 360, which
	 * below moves the hero to the next spot.
	 */
	private static void swipe(ActivityGameFases fases, float dx) {
		touch(fases, MotionEvent.ACTION_DOWN, 400 - dx / 2, 60);
		touch(fases, MotionEvent.ACTION_MOVE, 400 + dx / 2, 60);
		touch(fases, MotionEvent.ACTION_UP, 400 + dx / 2, 60);
		play(1.5);
	}

	/** Where the hero stands on a spot of mapa/mapa ("3,10 9,7 15,10 21,7"), 48 px wide. */
	private static void assertOnSpot(Entity hero, int x, int y) {
		// Spots are 32 px cells: the cell centre minus half the 48 px hero, so spot (9, 7) gives
		// (280, 216).
		assertEquals(x * 32 + 16 - 24, hero.getX(), 0.01);
		assertEquals(y * 32 + 16 - 24, hero.getY(), 0.01);
	}

	@Test
	public void swipesMoveTheHeroUpToMaxLevelPadlocksGoWhenItRisesAndTouchesOpenTheLevel() {
		GUtilsSharedVariables shared = new GUtilsSharedVariables(RuntimeEnvironment.getApplication(), "hump");
		shared.setVariableInt("maxLevel", 1);
		ActivityController<ActivityGameFases> controller = Robolectric.buildActivity(ActivityGameFases.class).setup();
		ActivityGameFases fases = controller.get();
		Scene scene = fases.getScene();
		ArrayList<Entity> candados = new ArrayList<Entity>();
		Entity hero = null;
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChildByIndex(i);
			// Every other child is cast to Sprite, so the scene must hold only the hero and
			// sprites.
			if (child instanceof ResourceMenuHero) hero = child;
			else if (((Sprite) child).getTextureRegion().getAssetPath().endsWith("candado.png")) candados.add(child);
		}
		// Levels 2 and 3 (the game-over spot) are locked
		assertEquals(2, candados.size());
		play(1);

		swipe(fases, -80);
		assertOnSpot(hero, 9, 7);
		// With only level 1 open, a second swipe cannot pass the locked spot, so the hero stays
		// and go shows.
		swipe(fases, -80);
		assertOnSpot(hero, 9, 7);
		assertTrue(fases.getGo().isVisible());

		tap(fases, hero);
		Intent intent = nextStarted();
		assertEquals("com.dorronix.hump.activities.ActivityGamePlaying", intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("level", -1));

		shared.setVariableInt("maxLevel", 3);
		// The padlocks must hide after pause/resume alone, without rebuilding the activity.
		controller.pause().resume();
		for (Entity candado : candados)
			assertFalse(candado.isVisible());
		swipe(fases, -80);
		swipe(fases, -80);
		assertOnSpot(hero, 21, 7);
		// A positive dx moves back one spot, from (21, 7) to (15, 10).
		swipe(fases, 80);
		assertOnSpot(hero, 15, 10);
		swipe(fases, -80);
		tap(fases, fases.getGo());
		intent = nextStarted();
		assertEquals("com.dorronix.hump.activities.ActivityGameOver", intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("level", -1));
	}
}
