/*
 * Three jump states, plus helpers that step one shared static index to cycle between JUMPING and
 * FALLING. The index starts at 1, which is JUMPING.
 */
package com.dorronix.hump.constants;

public enum ConstantsJumping {
	
	NONE,
	JUMPING,
	FALLING;
	
	private static int actual = 1;
	
	public static ConstantsJumping getRandom() {
		return values()[(int) (Math.random() * (values().length + 1) - 1.0)];
	}	
	
	public static ConstantsJumping getContraria() {
		if (actual == 1) actual += 1;
		else actual -= 1;
		return values()[actual];
	}
	
	/**
	 * From 1 it moves to 2, and any other value resets it to 1, so repeated calls alternate
	 * JUMPING and FALLING.
	 */
	public static ConstantsJumping getNext() {
		if (actual > 0 && actual < 2) actual++;
		else actual = 1;
		return values()[actual];
	}
	
	public static ConstantsJumping getBefore() {
		if (actual > 1 && actual < 3) actual--;
		else actual = 2;
		return values()[actual];
	}
	
	public static boolean isJumping(ConstantsJumping tipo) {
		if (tipo == JUMPING) return true;
		return false;
	}
}
