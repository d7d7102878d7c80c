/*
 * Drives the tools screen of the personal tab through AppDriver, with the Baidu location client
 * given a fixed position at 30.27, 120.15 so the map screens have a known point. setUp logs on a
 * carrier, opens the personal tab and follows the tools entry, so each test starts on that screen.
 * tearDown clears the fixed position before stopping the app, so later tests do not inherit it.
 * The tests tap through the map, distance and verification screens and check what each shows.
 */
package tdh.ifm.android.imatch.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.personal.tools.IdVerifyActivity_;
import tdh.ifm.android.imatch.app.activity.personal.tools.MobilePositionActivity_;

/** The logistics tools of the carrier's personal tab, on the Baidu map stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		// The fix is set before log-on, so any location request the app makes afterwards gets it;
		// the marker check below compares against the same latitude.
		BDLocation fix = new BDLocation();
		fix.setLatitude(30.27);
		fix.setLongitude(120.15);
		LocationClient.setTestLocation(fix);
		app.logIn("13900007001", "C", "王师傅");
		app.openTab("personal");
		app.tap(R.id.uc_subitem_tools);
		app.follow("ToolsActivity_");
	}

	@After
	public void tearDown() {
		LocationClient.setTestLocation(null);
		app.stop();
	}

	/**
	 * Works under any root, popup and dialog views as well as screens; an id missing from that
	 * root gives null and a NullPointerException, and a non-text view a ClassCastException.
	 */
	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Gas stations near the fix: a marker, its details, a route to it, traffic, and navigation. */
	@Test
	public void nearbyGasStation() {
		app.tap(R.id.to_gasstation_nearby);
		app.follow("MapActivity");
		BaiduMap map = ((MapView) app.view(R.id.bmapView)).getMap();
		// The search answers asynchronously, so the test waits for exactly one overlay before
		// reading it; index 0 is then the station marker.
		app.waitUntil("the gas station marker", () -> map.getOverlaysForTest().size() == 1);
		Marker station = (Marker) map.getOverlaysForTest().get(0);
		// Only the latitude is compared, against the fix's 30.27, so the marker must sit away from
		// the fix itself.
		assertTrue(station.getPosition().latitude > 30.27);
		map.clickMarkerForTest(station);
		app.idle();
		// The marker click shows its details in a PopupWindow that Robolectric tracks on the
		// application; idle first lets the work the click posted run.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("加油站", text(popup, R.id.popup_name));
		popup.findViewById(R.id.to_poi).performClick();
		// The route tap adds overlays for the route, so more than the single marker means the
		// route has been drawn.
		app.waitUntil("the route", () -> map.getOverlaysForTest().size() > 1);

		app.tap(R.id.show_traffic);
		assertTrue(map.isTrafficEnabled());

		// A fresh click gives a fresh popup, from which the navigation button is read.
		map.clickMarkerForTest(station);
		app.idle();
		PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		again.getContentView().findViewById(R.id.navi_poi).performClick();
		// Navigation falls back to a dialog offering to install the Baidu map app; its message
		// view is found under the dialog's content root.
		Dialog install = ShadowDialog.getLatestDialog();
		assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", text(install.findViewById(android.R.id.content), R.id.dialog_common_msg));
	}

	/**
	 * The mileage between two cities, after the app refuses an empty start: 南京 and 合肥 lie about
	 * 150 km apart in a straight line.
	 */
	@Test
	public void distanceBetweenCities() {
		app.tap(R.id.to_distance_calc);
		app.follow("DistanceActivity");
		// The right title button opens the dialog with the start and end city fields.
		app.tap(R.id.title_btn_right);
		Dialog cities = ShadowDialog.getLatestDialog();
		// Confirming with both fields empty must give the empty-start toast and leave the same
		// dialog open, whose fields are then filled.
		cities.findViewById(R.id.confirm).performClick();
		app.waitForToast("请输入起始城市");
		((TextView) cities.findViewById(R.id.edit_start)).setText("南京");
		((TextView) cities.findViewById(R.id.edit_end)).setText("合肥");
		cities.findViewById(R.id.confirm).performClick();
		TextView distance = app.view(R.id.tv_distance);
		// The distance arrives asynchronously and counts as complete only once the unit suffix is
		// there.
		app.waitUntil("the distance", () -> distance.getText().toString().endsWith("公里"));
		// The suffix is stripped and the number compared with 150 within 150 × 0.2 = 30, so any
		// value from 120 to 180 passes.
		assertEquals(150, Double.parseDouble(distance.getText().toString().replace("公里", "")), 150 * 0.2);
	}

	/** The ID verification and phone position tools, which no control opens, show their titles. */
	@Test
	public void toolsWithoutEntry() {
		// Each screen is started directly, and each title check reads whichever screen is then
		// current.
		app.start(new Intent(app.current, IdVerifyActivity_.class));
		assertEquals("身份验证", ((TextView) app.view(R.id.tv_title)).getText().toString());
		app.start(new Intent(app.current, MobilePositionActivity_.class));
		assertEquals("手机定位", ((TextView) app.view(R.id.tv_title)).getText().toString());
	}
}
