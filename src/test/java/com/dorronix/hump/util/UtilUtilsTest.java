/*
 * Starts a level in the activity, then checks the cell and pixel conversions and the two wall
 * probes on its grid, including points just past its edges.
 */
package com.dorronix.hump.util;

import static org.junit.Assert.*;

import android.content.Intent;

import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.dorronix.hump.activities.ActivityGamePlaying;
import com.dorronix.hump.resources.ResourceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilUtilsTest {

	@Test
	public void cellsAndWallsOfLevelZeroUpToItsEdges() {
		// Marks the tutorial as seen, so no help panel pauses the level that setup starts.
		new GUtilsSharedVariables(RuntimeEnvironment.getApplication(), "hump").setVariableBoolean("tutorialInitialShowed", true);
		ResourceScreen screen = Robolectric.buildActivity(ActivityGamePlaying.class, new Intent()).setup().get().getScreen();
		// The numbers fit 64-px cells from x 150, y 0: 278 = 150 + 2·64 and 192 = 3·64, and 341,
		// 255 is the last pixel of column 2, row 3.
		assertArrayEquals(new float[] { 278, 192 }, UtilUtils.getPixelByCeldas(screen, 2, 3), 0.01f);
		assertArrayEquals(new int[] { 2, 3 }, UtilUtils.getCeldasByPixel(screen, 341, 255));
		// A plain tile, the outer wall at the last column, then just past the grid's right and bottom edges
		assertArrayEquals(new int[] { 1, 1 }, UtilUtils.isTransitable(screen, 220, 200));
		// x 789 still hits the last column, while x 791 and y 449 lie off the grid, where both
		// entries come back -1.
		assertArrayEquals(new int[] { -1, 6 }, UtilUtils.isTransitable(screen, 789, 10));
		assertArrayEquals(new int[] { -1, -1 }, UtilUtils.isTransitable(screen, 791, 10));
		assertArrayEquals(new int[] { -1, -1 }, UtilUtils.isTransitable(screen, 220, 449));
		// x 151 lies in column 0 and gives 1, x 480 lies in column 5 and gives -1, and off the
		// bottom edge the result is -1, -1 as with isTransitable.
		assertArrayEquals(new int[] { 1, 8 }, UtilUtils.isMuroExterno(screen, 151, 200));
		assertArrayEquals(new int[] { -1, 11 }, UtilUtils.isMuroExterno(screen, 480, 200));
		assertArrayEquals(new int[] { -1, -1 }, UtilUtils.isMuroExterno(screen, 220, 449));
	}
}
