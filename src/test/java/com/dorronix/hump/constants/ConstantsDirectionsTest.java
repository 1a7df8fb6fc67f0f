/*
 * Checks the direction helpers against the cycle UP, RIGHT, DOWN, LEFT, and the fixed answers they
 * give for NONE.
 */
package com.dorronix.hump.constants;

import static com.dorronix.hump.constants.ConstantsDirections.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ConstantsDirectionsTest {

	@Test
	public void turnsFollowTheTurnOrderAndOppositesSwap() {
		ConstantsDirections[] turn = { UP, RIGHT, DOWN, LEFT };
		// For i = 3 (LEFT): next is turn[0] UP, before is turn[2] DOWN and opposite is turn[1]
		// RIGHT; the odd indices, RIGHT and LEFT, are the horizontal ones.
		for (int i = 0; i < 4; i++) {
			assertEquals(turn[(i + 1) % 4], getNext(turn[i]));
			assertEquals(turn[(i + 3) % 4], getBefore(turn[i]));
			assertEquals(turn[(i + 2) % 4], getContraria(turn[i]));
			assertEquals(i % 2 == 1, isHorizontal(turn[i]));
		}
		assertEquals(NONE, getContraria(NONE));
		assertEquals(UP, getNext(NONE));
		assertEquals(LEFT, getBefore(NONE));
		assertFalse(isHorizontal(NONE));
	}
}
