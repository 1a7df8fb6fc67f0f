/*
 * Holds only named int constants in two groups. As compile-time constants, their values are copied
 * into every class that uses them, so a change here takes effect only after those callers are
 * recompiled.
 */
package com.dorronix.hump.util;

//remplaza al R.java
public class UtilsR {
	//Strings
	public static final int extralife = 0x7f060037;
	
	public static final int invisibility = 0x7f060038;
	
	public static final int invulnerability = 0x7f060039;
	
	public static final int volando  = 0x7f06003a;
	
	public static final int hiscoresuser  = 0x7f06003b;
	public static final int hiscoresgeneral  = 0x7f06003c;
	
	public static final int help_0 = 0x7f06003d;
	
	public static final int help_1 = 0x7f06003e;
	
	public static final int help_2 = 0x7f06003f;
	
	public static final int help_3 = 0x7f060040;
	
	public static final int help_4 = 0x7f060041;
	
	public static final int help_5 = 0x7f060042;
	
	public static final int help_6 = 0x7f060043;
	
	public static final int gotoexit = 0x7f060036;
	
	public static final int gameover = 0x7f060044;
	//Strings
	public static final int menu_0 = 0x7f060032;
	
	public static final int menu_1 = 0x7f060033;
	
	public static final int menu_2 = 0x7f060034;
	
	public static final int menu_3 = 0x7f060035;
	
	public static final int ice = 0x7f060031;

}
