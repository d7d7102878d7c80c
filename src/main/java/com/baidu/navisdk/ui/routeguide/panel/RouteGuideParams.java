package com.baidu.navisdk.ui.routeguide.panel;

/**
 * The summary of the route that guidance runs on: total distance (metres) and time (seconds),
 * how many routes were planned, their tab names and which one was chosen. The host sets it when a
 * route plan succeeds.
 */
public class RouteGuideParams {

	private static RouteGuideParams sInstance;

	/**
	 * All fields are 0, and routeTabs null, until setRouteResult is first called.
	 */
	private int totalDistance;
	private int totalTime;
	private int routeCount;
	private String routeTabs;
	private int routeIndex;

	public static synchronized RouteGuideParams getInstance() {
		if (sInstance == null) {
			sInstance = new RouteGuideParams();
		}
		return sInstance;
	}

	/**
	 * All five are replaced in one call, so the getters describe one plan.
	 */
	public void setRouteResult(int totalDistance, int totalTime, int routeCount, String routeTabs, int routeIndex) {
		this.totalDistance = totalDistance;
		this.totalTime = totalTime;
		this.routeCount = routeCount;
		this.routeTabs = routeTabs;
		this.routeIndex = routeIndex;
	}

	public int getTotalDistance() {
		return totalDistance;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public int getRouteCount() {
		return routeCount;
	}

	public String getRouteTabs() {
		return routeTabs;
	}

	public int getRouteIndex() {
		return routeIndex;
	}
}
