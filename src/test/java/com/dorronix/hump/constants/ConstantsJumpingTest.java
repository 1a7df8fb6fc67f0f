/*
 * Checks that the ConstantsJumping helpers that take no argument all read and move one shared
 * state, which flips between two values other than NONE.
 */
package com.dorronix.hump.constants;

import static com.dorronix.hump.constants.ConstantsJumping.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ConstantsJumpingTest {

	@Test
	public void sharedIndexStepsBetweenJumpingAndFalling() {
		ConstantsJumping a = getNext(), b = getNext();
		assertNotEquals(NONE, a);
		assertNotEquals(NONE, b);
		assertNotEquals(a, b);
		assertEquals(a, getNext());
		assertEquals(b, getBefore());
		assertEquals(a, getContraria());
	}
}
