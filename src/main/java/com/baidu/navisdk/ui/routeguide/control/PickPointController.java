package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideLocator;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Replans the route from the car with a point picked during guidance: as a via point before the
 * destination, or as the new destination.
 */
public class PickPointController {

	/** Where a node came from: picked on the map. */
	static final int FROM_MAP_POINT = 4;
	/** The planner's entry for replanning during guidance, as the overlay's replan button uses. */
	static final int ENTRY_ROUTE_GUIDE = 3;

	private static PickPointController sInstance;

	public static synchronized PickPointController getInstance() {
		if (sInstance == null) {
			sInstance = new PickPointController();
		}
		return sInstance;
	}

	/** False when the point or the car's position is not valid; nothing is replanned then. */
	public boolean addViaPoint(GeoPoint point) {
		ArrayList<RoutePlanNode> nodes = routeFromCar(point);
		if (nodes == null) {
			return false;
		}
		// before the destination, or as the destination when none remains
		nodes.add(Math.max(1, nodes.size() - 1), new RoutePlanNode(point, FROM_MAP_POINT, null, null));
		// Car, A, B (size 3) becomes car, A, point, B. Car alone (size 1) becomes car, point,
		// because the index never drops below 1 and the car stays first.
		BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes, ENTRY_ROUTE_GUIDE);
		return true;
	}

	/** False when the point or the car's position is not valid; nothing is replanned then. */
	public boolean setEndPoint(GeoPoint point) {
		ArrayList<RoutePlanNode> nodes = routeFromCar(point);
		if (nodes == null) {
			return false;
		}
		// Only the last node, the destination, is replaced. With just the car (size 1) nothing is
		// removed, so the car is never dropped.
		if (nodes.size() > 1) {
			nodes.remove(nodes.size() - 1);
		}
		nodes.add(new RoutePlanNode(point, FROM_MAP_POINT, null, null));
		BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes, ENTRY_ROUTE_GUIDE);
		return true;
	}

	/** The car's position followed by the destinations still ahead, or null. */
	private ArrayList<RoutePlanNode> routeFromCar(GeoPoint point) {
		GeoPoint car = RouteGuideLocator.getInstance().getCurrentLocation();
		// Both positions are checked before the planner is touched, so a failed check replans
		// nothing.
		if (point == null || !point.isValid() || car == null || !car.isValid()) {
			LogUtil.e("RouteGuide", "pick point ignored: point " + point + ", car " + car);
			return null;
		}
		ArrayList<RoutePlanNode> nodes = new ArrayList<RoutePlanNode>();
		// The car always comes first. addViaPoint and setEndPoint rely on that, never inserting at
		// or removing index 0.
		nodes.add(new RoutePlanNode(car, 1, null, null));
		nodes.addAll(BNRoutePlaner.getInstance().getRemainedDestList());
		return nodes;
	}
}
