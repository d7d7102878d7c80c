package com.baidu.navisdk.ui.routeguide.panel;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

/**
 * The guidance map as the control overlay moves it: its status and the live traffic shown on it.
 */
public class MapController {

	private static MapController sInstance;

	private boolean trafficShown;
	private boolean trafficUpdate;

	public static synchronized MapController getInstance() {
		if (sInstance == null) {
			sInstance = new MapController();
		}
		return sInstance;
	}

	public MapStatus getMapStatus() {
		return BNMapController.getInstance().getMapStatus();
	}

	public void animateMapStatus(MapStatus status, int animationTime) {
		BNMapController.getInstance().setMapStatus(status, animationTime);
	}

	public void showTraffic(boolean show) {
		// Only records the choice, which isTrafficShown reports.
		trafficShown = show;
	}

	/** Whether the traffic shown is kept up to date. */
	public void enableTrafficUpdate(boolean enable) {
		// Only records the choice; the map is not told here.
		trafficUpdate = enable;
	}

	public boolean isTrafficShown() {
		return trafficShown;
	}
}
