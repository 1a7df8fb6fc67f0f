/*
 * Checks that the game's assets hold three levels, and that loading index 3 (past the last of 0 to
 * 2) leaves null enemies and no rows rather than throwing.
 */
package com.dorronix.hump.util;

import static org.junit.Assert.*;

import android.content.res.AssetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilScreensTest {

	@Test
	public void aLevelThatCantBeReadLeavesNoEnemiesAndNoRows() {
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		UtilScreens screens = new UtilScreens();
		assertEquals(3, screens.getNumLevels(assets));
		screens.loadScreen(3, assets);
		assertNull(screens.getEnemies());
		assertTrue(screens.getScreen().isEmpty());
	}
}
