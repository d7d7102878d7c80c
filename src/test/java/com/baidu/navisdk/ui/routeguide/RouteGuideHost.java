package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.routeguide.panel.RouteGuidePanelManager;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideLocator;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.baidu.nplatform.comjni.tools.JNITools;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/**
 * Plays the navigation host of the route-guide panels: an activity whose content is an empty
 * container and a map view, a route from the car (Tiananmen, Beijing) to a destination 0.1 degree
 * east of it, and a locator that closes the activity when the user leaves guidance.
 */
public class RouteGuideHost {

	public static final GeoPoint CAR = new GeoPoint(11639700, 3990800);
	/**
	 * Same latitude as CAR, with the longitude value larger by 100000, which the class comment
	 * gives as 0.1 degree east.
	 */
	public static final GeoPoint DESTINATION = new GeoPoint(11649700, 3990800);

	public final Activity activity;
	public final FrameLayout container;
	public final HostLocator locator;
	public final RouteGuidePanelManager manager;

	/** The host's side of the exit dialogs: it counts them and closes the activity. */
	public static class HostLocator extends RouteGuideLocator {
		final Activity activity;
		public int exitConfirms;
		public int exitTimeouts;

		HostLocator(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onExitDialogConfirm() {
			exitConfirms++;
			// The SDK's own handling runs before the activity finishes; the test expects guidance
			// to have stopped after a confirm.
			super.onExitDialogConfirm();
			activity.finish();
		}

		@Override
		public void onExitDialogTimeOut() {
			// Unlike confirm, super is not called here: a timeout only counts and then finishes
			// the activity.
			exitTimeouts++;
			activity.finish();
		}
	}

	/** Starts guidance's screen in a locate mode (1 GPS, 2 simulated). */
	public static RouteGuideHost start(int locateMode) {
		return new RouteGuideHost(locateMode);
	}

	private RouteGuideHost(int locateMode) {
		// The reset comes first so that the manager fetched below is not the one left over from
		// the previous test.
		resetSdk();
		// Set before the activity and panels are built.
		BNavConfig.pRGLocateMode = locateMode;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		container = new FrameLayout(activity);
		activity.setContentView(container);
		locator = new HostLocator(activity);
		manager = RouteGuidePanelManager.getInstance();
		manager.init(activity, container, new MapGLSurfaceView(activity), locator);
	}

	/** The SDK's singletons outlive a test: each test starts from the same state. */
	private static void resetSdk() {
		RouteGuideFSM fsm = RouteGuideFSM.getInstance();
		// This aims to leave the state machine in "Car3D"; map mode is switched only when BACK
		// alone did not get there.
		fsm.run(RouteGuideFSM.EVENT_BACK);
		if (!"Car3D".equals(fsm.getCurrentState())) {
			fsm.run(RouteGuideFSM.EVENT_SWITCH_MAP_MODE);
		}
		RouteGuidePanelManager.destroyInstance();
		BNavConfig.pRGNetRefreshEnable = true;
		BNavConfig.pRGRoadConditionEnable = true;
		RGCacheStatus.sPickPointType = 0;
		BNRouteGuider guider = BNRouteGuider.getInstance();
		// Any guidance a previous test left running is stopped before the speed and car point are
		// set.
		guider.stopRouteGuide();
		guider.setGuidanceSpeed(0);
		guider.setCarPoint(CAR);
		ArrayList<RoutePlanNode> route = new ArrayList<RoutePlanNode>();
		route.add(new RoutePlanNode(CAR, 1, "我的位置", null));
		route.add(new RoutePlanNode(DESTINATION, 2, "目的地", null));
		// Two nodes, from CAR to DESTINATION, carrying the names the panels show.
		BNRoutePlaner.getInstance().setPointsToCalcRoute(route, 1);
		MapStatus status = new MapStatus();
		// The map is centred on CAR; both coordinates come from the same conversion.
		status._CenterPtX = JNITools.LL2MC(CAR.getLongitudeE6() / 100000D, CAR.getLatitudeE6() / 100000D).getInt("MCx");
		status._CenterPtY = JNITools.LL2MC(CAR.getLongitudeE6() / 100000D, CAR.getLatitudeE6() / 100000D).getInt("MCy");
		status._Level = 14;
		BNMapController.getInstance().setMapStatus(status, 0);
	}
}
