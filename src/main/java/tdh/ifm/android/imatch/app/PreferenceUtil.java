/*
 * Wraps private-mode SharedPreferences opened through the app's global context. The two-argument
 * methods use the app's package name as the preferences file. The three-argument methods take the
 * file name explicitly. Each put opens a fresh editor and commits synchronously, so it blocks
 * until written. Each get returns the supplied default when the key is absent.
 */
package tdh.ifm.android.imatch.app;

import android.content.Context;
import android.content.SharedPreferences;

import tdh.ifm.android.common.AppContext;

public class PreferenceUtil {

	/**
	 * Evaluated once during class initialization, so AppContext.getContext() must already be
	 * usable the first time this class is touched.
	 */
	public static final String packageName = AppContext.getContext().getPackageName();

	public static SharedPreferences getPrefs(String packageName) {
		// The parameter is used as the preferences file name.
		return AppContext.getContext().getSharedPreferences(packageName, Context.MODE_PRIVATE);
	}

	public static void putInt(String key, int value) {
		putInt(packageName, key, value);
	}

	public static void putLong(String key, long value) {
		putLong(packageName, key, value);
	}

	public static void putString(String key, String value) {
		putString(packageName, key, value);
	}

	public static void putBoolean(String key, boolean value) {
		putBoolean(packageName, key, value);
	}

	public static void putInt(String packageName, String key, int value) {
		// commit() writes before returning; its success flag is not checked.
		getPrefs(packageName).edit().putInt(key, value).commit();
	}

	public static void putLong(String packageName, String key, long value) {
		getPrefs(packageName).edit().putLong(key, value).commit();
	}

	public static void putString(String packageName, String key, String value) {
		getPrefs(packageName).edit().putString(key, value).commit();
	}

	public static void putBoolean(String packageName, String key, boolean value) {
		getPrefs(packageName).edit().putBoolean(key, value).commit();
	}

	public static int getInt(String key, int defaultValue) {
		return getInt(packageName, key, defaultValue);
	}

	public static int getInt(String packageName, String key, int defaultValue) {
		// A key stored under a different type makes SharedPreferences throw ClassCastException.
		return getPrefs(packageName).getInt(key, defaultValue);
	}

	public static long getLong(String key, long defaultValue) {
		return getLong(packageName, key, defaultValue);
	}

	public static long getLong(String packageName, String key, long defaultValue) {
		return getPrefs(packageName).getLong(key, defaultValue);
	}

	public static String getString(String key, String defaultValue) {
		return getString(packageName, key, defaultValue);
	}

	public static String getString(String packageName, String key, String defaultValue) {
		return getPrefs(packageName).getString(key, defaultValue);
	}

	public static boolean getBoolean(String packageName, String key, boolean defaultValue) {
		return getPrefs(packageName).getBoolean(key, defaultValue);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return getBoolean(packageName, key, defaultValue);
	}

}
