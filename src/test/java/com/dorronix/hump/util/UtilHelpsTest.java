package com.dorronix.hump.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilHelpsTest {

	@Test
	public void wrapBreaksAtTheLastSeparatorWithinTheLength() {
		assertEquals("Short text", UtilHelps.wrap("  Short text ", 28));
		assertEquals("Step on every plain tile to\nclear it", UtilHelps.wrap("Step on every plain tile to clear it", 28));
		// A newline within the length becomes a blank line
		assertEquals("One\n\ntwo", UtilHelps.wrap("One\ntwo", 5));
		// No separator: cut at the length
		assertEquals("abcde\nfgh", UtilHelps.wrap("abcdefgh", 5));
	}
}
