package com.baidu.navisdk.ui.routeguide.model;

import android.content.res.Configuration;

/**
 * State the guidance screen's views share: the screen orientation, and what a point picked on
 * the map becomes (1 a via point, 2 the destination).
 */
public class RGCacheStatus {

	public static int sOrientation = Configuration.ORIENTATION_PORTRAIT;
	/**
	 * 0 until set, which is neither a via point nor the destination.
	 */
	public static int sPickPointType = 0;

	private RGCacheStatus() {
	}
}
