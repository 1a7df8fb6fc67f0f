package com.dorronix.hump.constants;

/**
 * Directions in turn order (UP, RIGHT, DOWN, LEFT); NONE is standing still.
 */
public enum ConstantsDirections {
	
	NONE,
	UP,
	RIGHT,
	DOWN,
	LEFT;
	
	/**
	 * UP and DOWN, RIGHT and LEFT swap; NONE stays NONE.
	 */
	public static ConstantsDirections getContraria(ConstantsDirections direction) {
		int actual = direction.ordinal();
		if (actual == 1 || actual == 2) actual += 2;
		else if (actual > 2) actual -= 2;
		return values()[actual];
	}
	
	// Siguiente en el sentido de giro; desde LEFT o NONE vuelve a UP
	public static ConstantsDirections getNext(ConstantsDirections direction) {
		int actual = direction.ordinal();
		if (actual > 0 && actual < 4) actual++;
		else actual = 1;
		return values()[actual];
	}
	
	// Anterior en el sentido de giro; desde UP o NONE pasa a LEFT
	public static ConstantsDirections getBefore(ConstantsDirections direction) {
		int actual = direction.ordinal();
		if (actual > 1 && actual < 5) actual--;
		else actual = 4;
		return values()[actual];
	}
	
	public static boolean isHorizontal(ConstantsDirections direction) {
		if (direction == LEFT || direction == RIGHT) return true;
		return false;
	}
}
