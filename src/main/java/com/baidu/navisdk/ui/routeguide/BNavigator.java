package com.baidu.navisdk.ui.routeguide;

import android.content.Context;

import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;

/**
 * The navigator of the guidance screen, as the panels see it.
 */
public class BNavigator {

	private static BNavigator sInstance;

	public static synchronized BNavigator getInstance() {
		if (sInstance == null) {
			sInstance = new BNavigator();
		}
		return sInstance;
	}

	/**
	 * The compass and the panels that follow the screen's orientation place themselves by
	 * RGCacheStatus.sOrientation, which this brings up to date.
	 */
	public void updateCompassLocation(Context context) {
		// A null context leaves the last orientation in place, portrait until first set, rather
		// than failing.
		if (context != null) {
			RGCacheStatus.sOrientation = context.getResources().getConfiguration().orientation;
		}
	}
}
