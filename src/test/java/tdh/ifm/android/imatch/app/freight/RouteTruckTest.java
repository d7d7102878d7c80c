package tdh.ifm.android.imatch.app.freight;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.searchfs.AddRouteActivity_;

/**
 * A carrier keeps his frequent routes; a shipper finds his truck by route and opens the
 * trucker's page.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTruckTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private View firstRow(int listId) {
		ListView list = app.view(listId);
		app.waitUntil("a row", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
	}

	/** Nothing in the app starts the frequent routes screen: it is started by its intent. */
	@Test
	public void addDuplicateAndDeleteRoute() {
		app.logIn("13900008201", "C", "王师傅");
		Activity routes = app.start(new Intent(app.main, AddRouteActivity_.class));
		app.pickCity(routes, R.id.view_depart, "浙江省", "杭州市", "全境");
		app.pickCity(routes, R.id.view_target, "上海市", "全境");
		app.tap(R.id.btn_add);
		app.waitForToast("添加成功");
		assertEquals(1, app.server.freight.routes.size());
		firstRow(R.id.lv_route_often);
		app.tap(R.id.btn_add);
		app.waitForToast("该路线已存在");

		firstRow(R.id.lv_route_often).findViewById(R.id.btn_route_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm).performClick();
		app.waitForToast("删除成功");
		assertEquals(0, app.server.freight.routes.size());
	}

	@Test
	public void shipperFindsTruckByRoute() {
		Member carrier = app.server.accounts.addMember("13900008202", "C", "王师傅");
		carrier.plateNo = "浙A12345";
		app.server.freight.addRoute(carrier, 330100, 310100);
		app.logInCertified("13900008203", "S", "杭州货运");
		app.openTab("myTrucker");
		app.tap(R.id.btn_carrier);
		app.follow("FsTruckActivity_");
		app.tap(R.id.btn_findtruck);
		Activity search = app.follow("SearchFsActivity_");
		app.pickCity(search, R.id.ts_et_depart, "浙江省", "杭州市", "西湖区");
		app.pickCity(search, R.id.ts_et_target, "上海市", "浦东新区");
		app.tap(R.id.btn_search);
		app.follow("SearchTruckListActivity_");
		ListView trucks = app.view(R.id.lv_fs);
		View row = firstRow(R.id.lv_fs);
		trucks.performItemClick(row, trucks.getHeaderViewsCount(), 0);
		app.follow("TruckerDetailActivity_");
		app.waitUntil("the trucker", () -> "浙A12345".equals(((TextView) app.view(R.id.truck_no)).getText().toString()));
	}
}
