package tdh.ifm.android.imatch.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tdh.ifm.android.common.AppContext;

/**
 * The application. It keeps the screens the activities hand it, each with a group type (0 the
 * search lists, 1 the account lists, 2 the order-placing flow; -1 for none), so that a flow,
 * the pre-login screens or the whole app can be closed at once. The list is static: it is one
 * per process, whichever instance is asked.
 */
public class MyApplication extends Application {

	public static final int TYPE_NONE = -1;

	/**
	 * Null until onCreate runs.
	 */
	private static MyApplication instance;

	/**
	 * Live activities in the order they were added, with their group type.
	 */
	private static final Map<Activity, Integer> activities = new LinkedHashMap<Activity, Integer>();

	/**
	 * Set once the user has logged in and the main tabs were started.
	 */
	private static boolean launched;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// PreferenceUtil and the network code read the context through AppContext.
		AppContext.init(this);
		registerActivityLifecycleCallbacks(new ActivityRemover());
	}

	public void addActivity(Activity activity) {
		synchronized (activities) {
			// An activity already added keeps the group it has.
			if (!activities.containsKey(activity)) {
				activities.put(activity, TYPE_NONE);
			}
		}
	}

	/**
	 * Adds the activity to the group type, or moves it there if it was added before.
	 */
	public void addActivity(Activity activity, int type) {
		synchronized (activities) {
			activities.put(activity, type);
		}
	}

	void removeActivity(Activity activity) {
		synchronized (activities) {
			activities.remove(activity);
		}
	}

	/**
	 * Finishes every activity added so far.
	 */
	public void finishAllActivities() {
		List<Activity> list;
		synchronized (activities) {
			// Copied and cleared under the lock, then finished outside it. finish() and the
			// destroy callback can then take the lock without touching the list being walked.
			list = new ArrayList<Activity>(activities.keySet());
			activities.clear();
		}
		for (Activity activity : list) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * Finishes the activities of one group type, e.g. the whole order-placing flow once the order
	 * is placed.
	 */
	public void finishGroupActivities(int type) {
		List<Activity> list = new ArrayList<Activity>();
		synchronized (activities) {
			Iterator<Map.Entry<Activity, Integer>> it = activities.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Activity, Integer> entry = it.next();
				// getValue() is unboxed because type is an int, so values are compared, not
				// Integer identities.
				if (entry.getValue() == type) {
					list.add(entry.getKey());
					// Removing through the iterator is the only safe way to drop entries while
					// walking the map.
					it.remove();
				}
			}
		}
		for (Activity activity : list) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * Called when the main tabs are started after a log-in: the screens before them (login,
	 * registration, guide) are closed.
	 */
	public void onLaunched() {
		launched = true;
		// Every screen added so far is finished, so the main tabs must be added after this call or
		// they close too.
		finishAllActivities();
	}

	public boolean isLaunched() {
		return launched;
	}

	/**
	 * Closes every screen and ends the process.
	 */
	public void exit() {
		finishAllActivities();
		launched = false;
		// Ends the process at once; the finish() calls above are only requests and may not
		// complete.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Drops finished activities from the list, so it never holds destroyed screens.
	 */
	static class ActivityRemover implements ActivityLifecycleCallbacks {
		/**
		 * Only destruction matters here. Removing an activity that was never added does nothing.
		 */
		@Override
		public void onActivityDestroyed(Activity activity) {
			if (instance != null) {
				instance.removeActivity(activity);
			}
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}
	}
}
