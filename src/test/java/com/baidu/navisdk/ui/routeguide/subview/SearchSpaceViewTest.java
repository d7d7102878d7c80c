/*
 * Robolectric test of SearchSpaceView's area search. A category button starts a search behind a
 * progress dialog. Idling the main looper delivers the results into the PoiSearchModel held by
 * NaviDataEngine and onto map layer 4. A selected result is then confirmed as a via point in
 * BNRoutePlaner. Gas stations (5 km) and service areas (60 km) are told apart by the first
 * result's name and by its longitude distance from the car. tearDown destroys the panel-manager
 * singleton between tests.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.RouteGuideHost;
import com.baidu.navisdk.ui.routeguide.panel.RouteGuidePanelManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import tdh.ifm.android.imatch.app.R;

/** Job 3: area search around the car by category, results on map layer 4, a result as via point. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not in this build
public class SearchSpaceViewTest {

	@After
	public void tearDown() {
		RouteGuidePanelManager.destroyInstance();
	}

	@Test
	public void searchesByCategoryAndAddsAResultAsViaPoint() {
		RouteGuideHost host = RouteGuideHost.start(1);
		SearchSpaceView search = new SearchSpaceView(host.activity, host.container, host.locator);
		search.enterSearchMode();

		host.container.findViewById(R.string.go_register).performClick(); // 加油站, within 5 km
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Running the queued main-looper work completes the search, and the progress dialog
		// closes.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		assertEquals(3, BNPoiSearcher.getInstance().getBkgCache().size());
		assertTrue(BNMapController.getInstance().isLayerShown(4));
		assertTrue(search.hasResults); // "search again" now searches the visible area
		assertEquals(View.VISIBLE, host.container.findViewById(R.string.prompt_mobile_search).getVisibility());
		SearchPoi first = pois().get(0);
		assertEquals("类别26-1", first.mName); // catalogue 0x1A
		// 5000 * 100000 / 111320 is 4491 in int arithmetic; the first gas-station result is nearer
		// the car than that in longitude, and the service-area result below is farther.
		assertTrue(offsetFromCar(first) < 5000 * 100000 / 111320);

		host.container.findViewById(R.string.hint_et_tk_load).performClick(); // 服务区, within 60 km
		shadowOf(Looper.getMainLooper()).idle();
		first = pois().get(0);
		assertEquals("类别29-1", first.mName);
		assertTrue(offsetFromCar(first) > 5000 * 100000 / 111320);

		// Selecting index 0 fills the detail text with that result's name.
		search.selectPoi(0);
		assertEquals("类别29-1", ((TextView) host.container.findViewById(R.string.request_timeout)).getText().toString());
		host.container.findViewById(R.string.hint_effective_date).performClick(); // 设为途经点
		ArrayList<RoutePlanNode> ahead = BNRoutePlaner.getInstance().getRemainedDestList();
		assertEquals(2, ahead.size());
		// The result's view point becomes the first remaining stop, ahead of the original
		// destination.
		assertEquals(first.mViewPoint, ahead.get(0).getGeoPoint());
		assertEquals(RouteGuideHost.DESTINATION, ahead.get(1).getGeoPoint());
		search.destroyView();
	}

	private static ArrayList<SearchPoi> pois() {
		// The model is looked up by the name "PoiSearchModel" and cast; its list holds the latest
		// search's results.
		return ((PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel")).getPoiList();
	}

	private static int offsetFromCar(SearchPoi poi) {
		// Only the longitude gap counts, in the units of getLongitudeE6; latitude is ignored.
		return Math.abs(poi.mViewPoint.getLongitudeE6() - RouteGuideHost.CAR.getLongitudeE6());
	}
}
