/*
 * Writes messages to android.util.Log under the single tag in TAG, dropping any whose priority is
 * below level. Each level method checks its is...Enabled gate before writing, and the short
 * aliases (d, log, logMessage, logDebug and the rest) only forward to those methods. level is a
 * public mutable static, so any code can raise or lower it for the whole process at run time.
 */
package tdh.ifm.android.common;

import android.util.Log;

/**
 * Application log, written to android.util.Log under one tag. level is the lowest android.util.Log
 * priority that is written; the is...Enabled checks answer from it.
 */
public class AppLogger {

	public static final String TAG = "imatch";

	/**
	 * With the lowest priority every message is written; setting level to Log.WARN (5) makes
	 * isVerboseEnabled, isDebugEnabled and isInfoEnabled false, so only warn and error output
	 * remains.
	 */
	public static int level = Log.VERBOSE;

	public static boolean isVerboseEnabled() {
		return level <= Log.VERBOSE;
	}

	public static boolean isDebugEnabled() {
		return level <= Log.DEBUG;
	}

	public static boolean isInfoEnabled() {
		return level <= Log.INFO;
	}

	public static boolean isWarnEnabled() {
		return level <= Log.WARN;
	}

	public static boolean isErrorEnabled() {
		return level <= Log.ERROR;
	}

	public static void verbose(String msg) {
		// String.valueOf turns a null msg into the text "null", so a null message is logged and
		// not handed to Log as null.
		if (isVerboseEnabled())
			Log.v(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		if (isDebugEnabled())
			Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String msg, Throwable t) {
		if (isDebugEnabled())
			Log.d(TAG, String.valueOf(msg), t);
	}

	public static void info(String msg) {
		if (isInfoEnabled())
			Log.i(TAG, String.valueOf(msg));
	}

	public static void warn(String msg) {
		if (isWarnEnabled())
			Log.w(TAG, String.valueOf(msg));
	}

	public static void warn(String msg, Throwable t) {
		if (isWarnEnabled())
			Log.w(TAG, String.valueOf(msg), t);
	}

	public static void error(String msg) {
		if (isErrorEnabled())
			Log.e(TAG, String.valueOf(msg));
	}

	public static void error(String msg, Throwable t) {
		if (isErrorEnabled())
			Log.e(TAG, String.valueOf(msg), t);
	}

	public static void d(String msg) {
		debug(msg);
	}

	public static void log(String msg) {
		debug(msg);
	}

	public static void logMessage(String msg) {
		debug(msg);
	}

	public static void logDebug(String msg) {
		debug(msg);
	}

	public static void logVerbose(String msg) {
		verbose(msg);
	}

	public static void logInfo(String msg) {
		info(msg);
	}

	public static void logError(String msg, Throwable t) {
		error(msg, t);
	}

	/**
	 * Writes under the caller's tag instead of TAG, but is still gated by the debug level.
	 */
	public static void logWithTag(String tag, String msg) {
		if (isDebugEnabled())
			Log.d(tag, String.valueOf(msg));
	}
}
