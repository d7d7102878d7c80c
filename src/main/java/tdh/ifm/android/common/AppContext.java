package tdh.ifm.android.common;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own (preferences, the city
 * provider, the network clients). MyApplication.onCreate calls init first thing; a content
 * provider that starts before it may call init too.
 */
public class AppContext {

	private static Context context;

	public static void init(Context c) {
		// Keeps the application context so no activity is held statically. Falls back to c when it
		// has none.
		Context app = c.getApplicationContext();
		context = app != null ? app : c;
	}

	/**
	 * Null until init runs. getInstance returns the same field.
	 */
	public static Context getContext() {
		return context;
	}

	public static Context getInstance() {
		return context;
	}
}
