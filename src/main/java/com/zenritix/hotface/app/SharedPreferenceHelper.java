/*
 * A thin wrapper over a single private SharedPreferences file. Each getter returns the stored
 * value, or the caller's default when the key is absent. Each put writes one key in its own edit.
 */
package com.zenritix.hotface.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenritix.hotface.utils.Constants;

/**
 * Reads and writes the app's preferences file, Constants.PREFERENCE_NAME.
 */
public class SharedPreferenceHelper {

	private SharedPreferences preferences;

	public SharedPreferenceHelper(Context context) {
		preferences = context.getSharedPreferences(Constants.PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// commit, unlike apply, writes synchronously, so the value is stored before the put method
		// returns; the same holds for putInt and putBool.
		preferences.edit().putString(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public boolean getBool(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putBool(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
