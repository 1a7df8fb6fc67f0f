package com.dorronix.hump.util;

/**
 * One help entry: its place in the list and its text.
 */
public class UtilHelpsBeanData {

	private int id;
	private String text;
	
	public UtilHelpsBeanData(int id, String text) {
		this.id = id;
		this.text = text;
	}
	
	public int getId() { return id; }
	public String getText() { return text; }
	
}
