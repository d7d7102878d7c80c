/*
 * Robolectric test of PickPointView. A single-tap gesture is sent through BNMapController's
 * observers, the bubble text follows RGCacheStatus.sPickPointType, and the confirm button rewrites
 * BNRoutePlaner's list of remaining destinations. The first pick goes in ahead of the destination
 * as a via point. The second pick, with type 2, replaces the destination while the via point
 * stays. The tap helper gets the expected geographic point from the same screen coordinates before
 * it sends the tap, so the list can be checked against that point.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.RouteGuideHost;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.routeguide.panel.RouteGuidePanelManager;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import tdh.ifm.android.imatch.app.R;

/** Job 4: a tap on the map picks a point; confirm makes it a via point or the end point. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not in this build
public class PickPointViewTest {

	@After
	public void tearDown() {
		RouteGuidePanelManager.destroyInstance();
	}

	@Test
	public void tapAndConfirmAsViaPointThenAsEndPoint() {
		RouteGuideHost host = RouteGuideHost.start(1);
		PickPointView pick = new PickPointView(host.activity, host.container, host.locator);
		pick.show();

		// The pick type is static and is set before the tap; type 1 gives the via-point bubble.
		RGCacheStatus.sPickPointType = 1;
		GeoPoint via = tap(pick, 100);
		assertEquals("设为途经点", bubbleText(host));
		host.container.findViewById(R.string.get_new_pwd_two).performClick(); // confirm
		ArrayList<RoutePlanNode> ahead = BNRoutePlaner.getInstance().getRemainedDestList();
		assertEquals(2, ahead.size());
		assertSamePoint(via, ahead.get(0).getGeoPoint());
		// The via point goes in front and the original destination stays last, for two entries.
		assertEquals(RouteGuideHost.DESTINATION, ahead.get(1).getGeoPoint());

		RGCacheStatus.sPickPointType = 2;
		GeoPoint end = tap(pick, -100);
		assertEquals("设为终点", bubbleText(host));
		host.container.findViewById(R.string.get_new_pwd_two).performClick();
		ahead = BNRoutePlaner.getInstance().getRemainedDestList();
		// There are still two entries: the new end point took the destination's place instead of
		// being added after it.
		assertEquals(2, ahead.size());
		assertSamePoint(via, ahead.get(0).getGeoPoint());
		assertSamePoint(end, ahead.get(1).getGeoPoint());

		host.container.findViewById(R.string.again_identify_code).performClick(); // back to guidance
		// The button returns to guidance, which the guider then reports as running.
		assertTrue(BNRouteGuider.getInstance().isRouteGuideRunning());
		pick.dismiss();
	}

	private static void assertSamePoint(GeoPoint expected, GeoPoint actual) {
		// Points are compared by their string form.
		assertEquals(expected.toString(), actual.toString());
	}

	/** Taps the map dx pixels right of the centre; returns the point the tap picked. */
	private static GeoPoint tap(PickPointView pick, int dx) {
		// The tap lands at the screen centre plus dx, so the picks at +100 and -100 fall on
		// opposite sides of the centre.
		int x = Resources.getSystem().getDisplayMetrics().widthPixels / 2 + dx;
		int y = Resources.getSystem().getDisplayMetrics().heightPixels / 2;
		GeoPoint expected = BNMapController.getInstance().getGeoPosByScreenPos(x, y);
		BNMapController.getInstance().notifyObservers(BNMapObserver.TYPE_GESTURE, BNMapObserver.EVENT_SINGLE_TAP,
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		assertTrue(expected.isValid());
		return expected;
	}

	/** The overlay's bubble, which PickPointView added to the container last. */
	private static String bubbleText(RouteGuideHost host) {
		// Relies on the bubble being the container's last child when this is called.
		TextView bubble = (TextView) host.container.getChildAt(host.container.getChildCount() - 1);
		return bubble.getText().toString();
	}
}
