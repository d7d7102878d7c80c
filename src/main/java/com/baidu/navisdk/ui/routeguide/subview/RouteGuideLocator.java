package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * The route-guide screen's link to its host: where the car is, what the exit dialogs and the menu
 * decided, and the overlay's map actions. The host hands one to RouteGuidePanelManager.init and
 * overrides what it handles itself (closing its activity on exit, its route plan and route detail
 * screens); getInstance is the shared one that the panels ask for the car's position.
 */
public class RouteGuideLocator implements SubViewListener {

	/**
	 * Created on the first getInstance call. Instances the host makes for itself are separate from
	 * this one.
	 */
	private static RouteGuideLocator sInstance;

	/**
	 * Synchronized so two first callers cannot create two instances.
	 */
	public static synchronized RouteGuideLocator getInstance() {
		if (sInstance == null) {
			sInstance = new RouteGuideLocator();
		}
		return sInstance;
	}

	public GeoPoint getCurrentLocation() {
		// Asked from the guider on every call; nothing is cached here.
		return BNRouteGuider.getInstance().getCarPoint();
	}

	/** The user confirmed leaving guidance: guidance stops. */
	public void onExitDialogConfirm() {
		BNRouteGuider.getInstance().stopRouteGuide();
	}

	/** Nobody answered the exit countdown: guidance stops as if confirmed. */
	public void onExitDialogTimeOut() {
		// A timeout takes the confirm path, so overriding onExitDialogConfirm changes both.
		onExitDialogConfirm();
	}

	/** The host's route plan screen; the guidance screen has none. */
	public void onMenuSelectedRoutePlan() {
	}

	/** The host's route detail screen; the guidance screen has none. */
	public void onMenuSelectedRouteDetail() {
	}

	@Override
	public void onZoomIn() {
		BNMapController.getInstance().zoomIn();
	}

	@Override
	public void onZoomOut() {
		BNMapController.getInstance().zoomOut();
	}

	/** Shows the whole route, or goes back to following the car. */
	@Override
	public void onFullview() {
		RouteGuideFSM.getInstance().run(RouteGuideFSM.EVENT_FULLVIEW);
		// The state machine decides the new state. The route bound is fitted only when the event
		// left it in Fullview, so the same button also leaves the overview.
		if ("Fullview".equals(RouteGuideFSM.getInstance().getCurrentState())) {
			BNRoutePlaner.getInstance().zoomToRouteBound();
		}
	}

	@Override
	public void onSwitchMapMode() {
		RouteGuideFSM.getInstance().run(RouteGuideFSM.EVENT_SWITCH_MAP_MODE);
	}
}
