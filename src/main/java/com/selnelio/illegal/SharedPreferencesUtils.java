/*
 * Wraps one private SharedPreferences file, reading values directly and batching writes through a
 * single lazily created editor. The put, remove and clear calls return this so they can be
 * chained, but nothing reaches the file until apply is called, and reads made before then still
 * see the old values.
 */
package com.selnelio.illegal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesUtils {

	private SharedPreferences preferences;
	/**
	 * Made on the first write by getEditor and then kept, so later chains reuse this editor.
	 */
	private SharedPreferences.Editor editor = null;

	public static final String SP_BASE_DATA = "app_data";
	public static final String SP_SQL = "sql";
	public static final String SP_ANALYSIS = "analysis";
	public static final String SP_USER = "user";
	public static final String SP_POLICY = "Policy";
	public static final String SP_AD = "w";

	public SharedPreferencesUtils(Context context, String fileName) {
		this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public SharedPreferencesUtils put(String key, String value) {
		getEditor().putString(key, value);
		return this;
	}

	public SharedPreferencesUtils put(String key, int value) {
		getEditor().putInt(key, value);
		return this;
	}

	public SharedPreferencesUtils put(String key, boolean value) {
		getEditor().putBoolean(key, value);
		return this;
	}

	public SharedPreferencesUtils put(String key, float value) {
		getEditor().putFloat(key, value);
		return this;
	}

	public SharedPreferencesUtils put(String key, long value) {
		getEditor().putLong(key, value);
		return this;
	}

	/**
	 * The write runs asynchronously, and the editor is not reset afterwards.
	 */
	public SharedPreferencesUtils apply() {
		getEditor().apply();
		return this;
	}

	/**
	 * Each get returns defaultValue when the key is absent; a value stored under another type
	 * makes the platform throw ClassCastException.
	 */
	public String get(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public int get(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public boolean get(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public long get(String key, long defaultValue) {
		return preferences.getLong(key, defaultValue);
	}

	public float get(String key, float defaultValue) {
		return preferences.getFloat(key, defaultValue);
	}

	public SharedPreferencesUtils clear() {
		// When apply runs, the clear is done before the puts in the same batch, so
		// clear().put("a", 1).apply() keeps "a" = 1.
		getEditor().clear();
		return this;
	}

	public SharedPreferencesUtils remove(String key) {
		getEditor().remove(key);
		return this;
	}

	public boolean contains(String key) {
		return preferences.contains(key);
	}

	public Map<String, ?> getAll() {
		return preferences.getAll();
	}

	private SharedPreferences.Editor getEditor() {
		if (editor == null) {
			editor = preferences.edit();
		}
		return editor;
	}

}
