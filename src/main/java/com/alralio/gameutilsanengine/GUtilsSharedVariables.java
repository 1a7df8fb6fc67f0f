/*
 * Typed wrapper over one private SharedPreferences file: each getter returns the stored value or a
 * fixed default, and each setter opens an editor, writes one key and commits.
 */
package com.alralio.gameutilsanengine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Variables kept between plays, in the shared preferences of the given name. An unset variable
 * reads as "", 0 or false.
 */
public class GUtilsSharedVariables {

	private final SharedPreferences preferences;

	public GUtilsSharedVariables(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getVariable(String name) {
		return preferences.getString(name, "");
	}

	public void setVariable(String name, String value) {
		// commit() writes synchronously, so the value is stored before the setter returns.
		preferences.edit().putString(name, value).commit();
	}

	/**
	 * Reading a key with a getter of a different type from the one it was stored with throws
	 * ClassCastException.
	 */
	public int getVariableInt(String name) {
		return preferences.getInt(name, 0);
	}

	public void setVariableInt(String name, int value) {
		preferences.edit().putInt(name, value).commit();
	}

	public boolean getVariableBoolean(String name) {
		return preferences.getBoolean(name, false);
	}

	public void setVariableBoolean(String name, boolean value) {
		preferences.edit().putBoolean(name, value).commit();
	}
}
