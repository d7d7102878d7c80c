package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

/**
 * Simple guidance data in the form the next-road panel reads: updatetype (1 the current step,
 * 2 the whole route), remain_dist and start_dist (metres to and from the last turn), resid (turn
 * icon), road_name, totaldist (metres) and totaltime (seconds). sSimpleGuideBundle is the latest
 * data of the running guidance.
 */
public class RGSimpleGuideModel {

	public static Bundle sSimpleGuideBundle = new Bundle();

	private static RGSimpleGuideModel sInstance;

	public static synchronized RGSimpleGuideModel getInstance() {
		if (sInstance == null) {
			sInstance = new RGSimpleGuideModel();
		}
		return sInstance;
	}

	/** The latest data as an update of the given type with the given distances. */
	public Bundle getData(int updateType, int remainDist, int startDist) {
		// The latest data is copied, so the three puts below change only the copy and leave
		// sSimpleGuideBundle as it was.
		Bundle bundle = new Bundle(sSimpleGuideBundle);
		bundle.putInt("updatetype", updateType);
		bundle.putInt("remain_dist", remainDist);
		bundle.putInt("start_dist", startDist);
		return bundle;
	}

	/** The whole-route data of a planned route. */
	public Bundle getDataFromRouteResult(int routeIndex, int routeCount, String routeTabs, int totalDist,
			int totalTime) {
		// Starts empty rather than from sSimpleGuideBundle, so no step keys such as road_name or
		// resid carry over.
		Bundle bundle = new Bundle();
		bundle.putInt("updatetype", 2);
		bundle.putInt("totaldist", totalDist);
		bundle.putInt("totaltime", totalTime);
		bundle.putInt("route_index", routeIndex);
		bundle.putInt("route_count", routeCount);
		bundle.putString("route_tabs", routeTabs);
		return bundle;
	}
}
