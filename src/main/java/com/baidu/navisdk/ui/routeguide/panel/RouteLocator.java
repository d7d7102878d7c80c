package com.baidu.navisdk.ui.routeguide.panel;

import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.control.PickPointController;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideLocator;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * The route as the area search changes it: where the car is, and a found place as a via point.
 */
public class RouteLocator {

	private static RouteLocator sInstance;

	public static synchronized RouteLocator getInstance() {
		if (sInstance == null) {
			sInstance = new RouteLocator();
		}
		return sInstance;
	}

	public GeoPoint getCurrentLocation() {
		return RouteGuideLocator.getInstance().getCurrentLocation();
	}

	/** False when there is no place or the route could not be replanned through it. */
	public boolean addViaPoint(SearchPoi poi) {
		// A null place returns false before any replanning; the point itself is checked by
		// PickPointController.
		return poi != null && PickPointController.getInstance().addViaPoint(poi.mViewPoint);
	}
}
