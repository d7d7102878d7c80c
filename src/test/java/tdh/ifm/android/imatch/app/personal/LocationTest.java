/*
 * Checks one agent's location reporting against AppDriver's server. The test finds the
 * LocationService start in the queue of started services, then builds and starts that service
 * itself once for each test fix. It checks the server's uploads, the provider rows with sync = 1,
 * the saved-location list, the map route, and the sync count after a fix is inserted during an
 * upload. tearDown clears the test fix so the next test starts without one.
 */
package tdh.ifm.android.imatch.app.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.db.LocationDao;
import tdh.ifm.android.imatch.app.location.LocationRecord;
import tdh.ifm.android.imatch.app.location.LocationListActivity_;
import tdh.ifm.android.imatch.app.location.LocationService;

/** Location reports: the service the agent's line-price button starts uploads each fix it saves. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
	private static final String AGENT = "13900008001";
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		LocationClient.setTestLocation(null);
		app.stop();
	}

	/**
	 * Fixes differ only in latitude and longitude; the province, city, district and address stay
	 * fixed.
	 */
	private static BDLocation fix(double lat, double lon) {
		BDLocation fix = new BDLocation();
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setProvince("浙江省");
		fix.setCity("杭州市");
		fix.setDistrict("西湖区");
		fix.setAddrStr("浙江省杭州市西湖区文三路");
		return fix;
	}

	@Test
	public void fixesAreUploadedListedAndMapped() {
		app.logIn(AGENT, "AGENT", "钱经纪");
		app.openTab("myTrucker");
		app.tap(R.id.btn_line_price);
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Other services may be started first, so intents are skipped until one names
		// LocationService.
		while (!LocationService.class.getName().equals(start.getComponent().getClassName())) {
			start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		}
		Intent service = start;
		for (double lat : new double[] { 30.27, 30.50 }) {
			LocationClient.setTestLocation(fix(lat, 120.15));
			Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
			// The server must hold 1 upload after the first pass and 2 after the second.
			int uploaded = lat == 30.27 ? 1 : 2;
			app.waitUntil("the upload", () -> app.server.personal.locations(AGENT).size() >= uploaded);
		}
		// Index 1 is the second upload, the fix at 30.50.
		assertEquals(30.50, (Double) app.server.personal.locations(AGENT).get(1).get("latitude"), 1e-6);

		// Queried once; requery reruns it on each poll of the waits below.
		Cursor stored = RuntimeEnvironment.getApplication().getContentResolver().query(
				Uri.parse("content://tdh.ifm.android.imatch.app.location/list"), null, "sync = 1", null, null);
		app.waitUntil("both marked as synced", () -> stored.requery() && stored.getCount() == 2);

		app.start(new Intent(app.current, LocationListActivity_.class));
		ListView list = app.view(R.id.lv_loction);
		// The list wraps its adapter for header views, so the two fixes are counted on the wrapped
		// adapter.
		assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		app.tap(R.id.title_btn_right);
		app.follow("ShipMapActivity");
		BaiduMap map = ((MapView) app.view(R.id.bmapView)).getMap();
		app.waitUntil("the route through the fixes", () -> !map.getOverlaysForTest().isEmpty());

		// a fix stored while an upload is on its way is left for the next upload
		app.server.on(2101000, call -> {
			new LocationDao(RuntimeEnvironment.getApplication()).insert3(LocationRecord.fromBDLocation(fix(30.60, 120.15)));
			return call.ack(1, "已上传");
		});
		LocationClient.setTestLocation(fix(30.70, 120.15));
		Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
		// At least 3 is waited for, then exactly 3 is asserted: the earlier two and 30.70 are
		// marked, and 30.60 is not.
		app.waitUntil("the third fix marked", () -> stored.requery() && stored.getCount() >= 3);
		assertEquals(3, stored.getCount());
	}
}
