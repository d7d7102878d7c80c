package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

/**
 * The guide bar drawn over the map: the destination and what remains of the route.
 */
public class GuideBar {

	private String destination;
	private int remainDistance;
	private int remainTime;

	/**
	 * The arguments are not kept; the bar stores what it is given and hands it back.
	 */
	public GuideBar(Activity activity, MapGLSurfaceView mapView, RouteGuideLocator locator) {
	}

	/** Metres and seconds still to go. */
	public void updateRemainInfo(int distance, int time) {
		// Both stay 0 until the first update.
		remainDistance = distance;
		remainTime = time;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getDestination() {
		return destination;
	}

	public int getRemainDistance() {
		return remainDistance;
	}

	public int getRemainTime() {
		return remainTime;
	}
}
