package com.dorronix.hump.activities;

import static com.dorronix.hump.activities.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;

import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.dorronix.hump.R;
import com.dorronix.hump.graphics.characters.GraphicsSpriteCharacterHero;
import com.dorronix.hump.util.UtilHelps;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityGamePlayingTest {

	private GUtilsSharedVariables shared;

	@Before
	public void skipTutorial() {
		shared = new GUtilsSharedVariables(RuntimeEnvironment.getApplication(), "hump");
		shared.setVariableBoolean("tutorialInitialShowed", true);
	}

	/** Starts a level and lets the hero's 0.8 s entrance end. */
	private static ActivityGamePlaying level(int level) {
		ActivityGamePlaying game = start(ActivityGamePlaying.class, level);
		play(1);
		return game;
	}

	private static void pad(ActivityGamePlaying game, int action, float dx, float dy) {
		touch(game, action, PAD_X + dx, PAD_Y + dy);
	}

	private static Entity childWith(Entity parent, String picture) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity child = parent.getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion().getAssetPath().endsWith(picture))
				return child;
		}
		return null;
	}

	@Test
	public void levelLoadsItsGridHeroEnemiesAndPickups() {
		ActivityGamePlaying game = start(ActivityGamePlaying.class, 2);
		assertEquals(10, game.getScreen().getScreen().length);
		assertEquals(7, game.getScreen().getScreen()[0].length);
		assertEquals(14, game.getScreen().getScreen()[3][3].getValue());
		assertTrue(game.getScreen().getScreen()[4][4].isAnimada());
		assertEquals(5, game.getScreen().getNumPiezasPisar());
		assertEquals(214, game.getCharacterHero().getX(), 0.01);
		assertEquals(192, game.getCharacterHero().getY(), 0.01);
		assertEquals(1, game.getCaminantes().getListaEnemies().size());
		assertEquals(1, game.getVoladores().getListaEnemies().size());
		assertEquals(2, game.getScreen().getObjectsUp().getLista().size());
		assertEquals("x 5", game.getLifes().getTextLifes().getText());
		assertEquals("00000", game.getPoints().getText());
		// Enemies blink harmlessly for 2.4 s; the camera keeps the hero in the middle
		play(1);
		float walkerX = game.getCaminantes().getListaEnemies().get(0).getX();
		assertFalse(game.getCaminantes().getListaEnemies().get(0).isMortal());
		play(2);
		assertTrue(game.getCaminantes().getListaEnemies().get(0).isMortal());
		// The type 1 walker goes left at 60 px a second
		assertEquals(walkerX - 120, game.getCaminantes().getListaEnemies().get(0).getX(), 1);
		assertTrue(game.getVoladores().getListaEnemies().get(0).isMortal());
		assertEquals(game.getCharacterHero().getX() + 24 - 400, game.getCameraBound().getXMin(), 0.01);
	}

	@Test
	public void tutorialStepsThroughItsPanelsWhileAllIsPausedAndSavesItsFlag() {
		shared.setVariableBoolean("tutorialInitialShowed", false);
		ActivityGamePlaying game = start(ActivityGamePlaying.class, 0);
		Entity panel = childWith(game.getScene(), "help_background.png");
		float walkerX = game.getCaminantes().getListaEnemies().get(0).getX();
		pad(game, MotionEvent.ACTION_DOWN, 60, 0);
		play(4);
		assertEquals(214, game.getCharacterHero().getX(), 0.01);
		assertEquals(walkerX, game.getCaminantes().getListaEnemies().get(0).getX(), 0.01);
		pad(game, MotionEvent.ACTION_UP, 60, 0);
		int[] helps = { R.string.help_0, R.string.help_1, R.string.help_2, R.string.help_3, R.string.help_4, R.string.help_5 };
		for (int help : helps) {
			assertEquals(400 - panel.getWidth() / 2, panel.getX(), 0.01);
			assertEquals(UtilHelps.wrap(game.getString(help), 28), ((Text) panel.getChildByIndex(0)).getText());
			tap(game, panel);
			play(2);
		}
		assertTrue(shared.getVariableBoolean("tutorialInitialShowed"));
		assertFalse(panel.isVisible());
		pad(game, MotionEvent.ACTION_DOWN, 60, 0);
		play(0.5);
		assertTrue(game.getCharacterHero().getX() > 214);
	}

	@Test
	public void steppingClearsPlainTilesThenTheExitOpensTheNextLevel() {
		ActivityGamePlaying game = level(0);
		pad(game, MotionEvent.ACTION_DOWN, 60, 0);
		play(3.5);
		assertEquals("00008", game.getPoints().getText());
		assertEquals(0, game.getScreen().getNumPiezasPisar());
		assertEquals("Go to Exit", game.getScreenTexts().getText());
		assertTrue(game.getScreenTexts().isVisible());
		assertTrue(childWith(game.getScene(), "go.png").isVisible());
		pad(game, MotionEvent.ACTION_MOVE, -60, 0);
		play(2);
		Intent next = nextStarted();
		assertEquals("com.dorronix.hump.activities.ActivityGamePlaying", next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("level", -1));
		assertEquals(1, shared.getVariableInt("maxLevel"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void jumpGoes130PxAndStopsShortOfAWall() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		ActivityGamePlaying game = level(0);
		GraphicsSpriteCharacterHero hero = game.getCharacterHero();
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// To the right nothing is in the way; to the left the wall ends at 214, so the jump lands by it
		float[] dx = { 60, -60 };
		for (int i = 0; i < 2; i++) {
			pad(game, MotionEvent.ACTION_DOWN, dx[i], 0);
			play(i == 0 ? 0.2 : 1.5);
			float landing = i == 0 ? hero.getX() + 130 : 208;
			touch(game, MotionEvent.ACTION_POINTER_DOWN | second, PAD_X + dx[i], PAD_Y, JUMP_X, JUMP_Y);
			touch(game, MotionEvent.ACTION_POINTER_UP | second, PAD_X + dx[i], PAD_Y, JUMP_X, JUMP_Y);
			pad(game, MotionEvent.ACTION_UP, dx[i], 0);
			play(1);
			assertEquals(landing, hero.getX(), 0.01);
		}
	}
	@Test
	public void lavaKillsALifeGoesAndAHitWithNoneLeftEndsTheGame() {
		ActivityGamePlaying game = level(1);
		// Lava lies just above the start: walking up dies, and back at the start the hero walks on
		pad(game, MotionEvent.ACTION_DOWN, 0, -60);
		play(2.5);
		assertEquals("x 4", game.getLifes().getTextLifes().getText());
		assertEquals(214, game.getCharacterHero().getX(), 0.01);
		// The Game Over panel is on the HUD, so it comes onto the camera wherever the hero is
		Entity panel = childWith(game.getCameraBound().getHUD(), "menu_1.png");
		for (int i = 0; i < 20 && !panel.isVisible(); i++)
			play(0.5);
		assertEquals("x 0", game.getLifes().getTextLifes().getText());
		assertEquals("Game Over", ((Text) panel.getChildByIndex(0)).getText());
		assertFalse(game.isFinishing());
		play(4);
		assertEquals(400 - panel.getWidth() / 2, panel.getX(), 0.01);
		assertTrue(game.isFinishing());
	}

	@Test
	public void eachPickupGivesItsEffectAndTwentyPoints() {
		ActivityGamePlaying game = level(1);
		GraphicsSpriteCharacterHero hero = game.getCharacterHero();
		// up, capa_0 and capa_1 lie in a row to the right of the start
		pad(game, MotionEvent.ACTION_DOWN, 60, 0);
		play(0.85);
		assertEquals("x 6", game.getLifes().getTextLifes().getText());
		assertEquals("00040", game.getPoints().getText());
		assertEquals(0.4f, hero.getAlpha(), 0.001);
		play(0.6);
		assertEquals("00060", game.getPoints().getText());
		assertEquals(game.getString(R.string.invulnerability), game.getScreenTexts().getText());
		float alpha = hero.getAlpha();
		play(0.1);
		assertNotEquals(alpha, hero.getAlpha(), 0.001);

		// alas lies two cells above the start of level 2: flying passes over the wall at (3,1).
		// The flyer turns at random, so it is held at its start cell, off the hero's way
		game = start(ActivityGamePlaying.class, 2);
		game.getVoladores().pauseAll();
		play(1);
		hero = game.getCharacterHero();
		pad(game, MotionEvent.ACTION_DOWN, 0, -60);
		play(1.5);
		assertEquals(game.getString(R.string.volando), game.getScreenTexts().getText());
		assertEquals(1.4f, hero.getScaleX(), 0.001);
		pad(game, MotionEvent.ACTION_MOVE, 60, 0);
		play(1.5);
		assertTrue(hero.getX() > 342);
		assertEquals("00024", game.getPoints().getText());
		// Wings last 5 s, then the hero shrinks back to its size, off the top wall on the tile it stands on
		pad(game, MotionEvent.ACTION_MOVE, 0, 60);
		play(0.2);
		pad(game, MotionEvent.ACTION_UP, 0, 60);
		play(5);
		assertEquals(1f, hero.getScaleX(), 0.001);
	}

	@Test
	public void iceKeepsTheDirectionUntilTheHeroIsOffIt() {
		ActivityGamePlaying game = level(2);
		GraphicsSpriteCharacterHero hero = game.getCharacterHero();
		pad(game, MotionEvent.ACTION_DOWN, 60, 0);
		play(0.9);
		pad(game, MotionEvent.ACTION_UP, 60, 0);
		float released = hero.getX();
		play(2);
		// The ice runs from x 342 to 534; the hero slides on until its middle is past it
		assertTrue(released < 342 && hero.getX() + 24 > 534);
		assertEquals(game.getString(R.string.ice), game.getScreenTexts().getText());
	}

	@Test
	public void pointsNeverGoBelowZero() {
		ActivityGamePlaying game = level(0);
		game.getPoints().addPoints(-10);
		assertEquals(0, game.getPoints().getPoints());
		assertEquals("00000", game.getPoints().getText());
	}
}
