package tdh.ifm.android.imatch.app.freight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;


import java.util.HashMap;
import java.util.Map;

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

	/**
	 * Returns the first data row, which sits at position getHeaderViewsCount() because the adapter
	 * counts header and footer views with the data.
	 */
	private View firstRow(int listId) {
		ListView list = app.view(listId);
		// The count must exceed headers plus footers; a list showing only its header or load-more
		// footer has no data row yet.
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
		// Waits until the added route is listed before adding the same pair a second time.
		firstRow(R.id.lv_route_often);
		app.tap(R.id.btn_add);
		app.waitForToast("该路线已存在");

		// Deleting asks first: the route is removed only after the common dialog's confirm button.
		firstRow(R.id.lv_route_often).findViewById(R.id.btn_route_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm).performClick();
		app.waitForToast("删除成功");
		assertEquals(0, app.server.freight.routes.size());
	}

	/** Ten routes fill a page of the frequent routes: loading more keeps them listed. */
	@Test
	public void loadingMoreKeepsTheRoutesListed() {
		Member carrier = app.server.accounts.addMember("13900008202", "C", "王师傅");
		// Ten distinct targets from 330100, so no route duplicates another and together they fill
		// exactly one page.
		int[] targets = { 310100, 320100, 320200, 320500, 330200, 330300, 340100, 350100, 360100, 370100 };
		for (int target : targets) {
			app.server.freight.addRoute(carrier, 330100, target);
		}
		app.logInAs(carrier.mobile);
		app.start(new Intent(app.main, AddRouteActivity_.class));
		app.waitUntil("the routes", () -> app.rows(R.id.lv_route_often).getCount() == 10);
		ListView list = app.view(R.id.lv_route_often);
		// The last position of the full adapter is the footer, the view that loads the next page.
		View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		more.performClick();
		// The footer's progress bar hides once the next page's reply is in; the list must still
		// hold the ten routes after it.
		app.waitUntil("the next page's reply", () -> more.findViewById(R.id.xlistview_footer_progressbar).getVisibility() != View.VISIBLE);
		assertEquals(10, app.rows(R.id.lv_route_often).getCount());
	}

	/** The shipper searches the trucks from Hangzhou (Xihu) to Shanghai (Pudong). */
	private void searchTrucks(String shipper) {
		app.logInCertified(shipper, "S", "杭州货运");
		Activity search = app.openTruckSearch();
		app.pickCity(search, R.id.ts_et_depart, "浙江省", "杭州市", "西湖区");
		app.pickCity(search, R.id.ts_et_target, "上海市", "浦东新区");
		app.tap(R.id.btn_search);
		app.follow("SearchTruckListActivity_");
	}

	/** A carrier on the route with his truck's length, load and type, as his registration gives them. */
	private void carrierOnRoute(String mobile, String name, double length, double weight, String type) {
		Member carrier = app.server.accounts.addMember(mobile, "C", name);
		carrier.profile.put("tkLength", length);
		carrier.profile.put("weight", weight);
		carrier.profile.put("tkType", type);
		// The route is city to city (330100 to 310100); the search picks districts of those cities
		// and still finds every carrier added here.
		app.server.freight.addRoute(carrier, 330100, 310100);
	}

	/** Touches a radio button of the open filter dialog, as a finger does. */
	private void touch(int button) {
		// The event goes straight to the button, so the dialog's touch handling runs rather than a
		// click listener.
		ShadowDialog.getLatestDialog().findViewById(button)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/** The truck list's filter keeps the trucks of the length, load and type picked; 不限 all of them again. */
	@Test
	public void filterTrucks() {
		carrierOnRoute("13900008205", "王师傅", 9.6, 12.0, "GL");
		carrierOnRoute("13900008206", "李师傅", 17.5, 32.0, "XS");
		carrierOnRoute("13900008207", "张师傅", 17.5, 20.0, "XS");
		searchTrucks("13900008204");
		app.waitUntil("the three trucks", () -> app.rows(R.id.lv_fs).getCount() == 3);
		app.tap(R.id.title_btn_right);
		// Together these three picks keep only 李师傅: 王师傅 differs in length and type, 张师傅 in load
		// (20.0 against 32.0).
		touch(R.id.rb_len_1);
		touch(R.id.rb_load_6);
		touch(R.id.rb_type_4);
		app.tapInDialog(R.id.btn_confirm);
		app.waitUntil("the filtered truck", () -> app.rows(R.id.lv_fs).getCount() == 1);
		assertEquals("李师傅", ((TextView) app.row(R.id.lv_fs, 0).findViewById(R.id.txt_trucker_name)).getText().toString().trim());

		app.tap(R.id.title_btn_right);
		// The reopened dialog keeps the previous picks.
		assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_load_6)).isChecked());
		// Only the load pick goes back to 不限; the length and type picks stay, which leaves the two
		// 17.5 厢式 trucks.
		touch(R.id.rg_load_all);
		app.tapInDialog(R.id.btn_confirm);
		app.waitUntil("the trucks of 17.5米 厢式", () -> app.rows(R.id.lv_fs).getCount() == 2);
	}

	/**
	 * The trucker's page shows his transaction history and active areas; deleting him is refused
	 * while he is no friend of the shipper's, and ends the friendship when he is.
	 */
	@Test
	public void shipperFindsTruckByRoute() {
		Member carrier = app.server.accounts.addMember("13900008202", "C", "王师傅");
		carrier.plateNo = "浙A12345";
		app.server.freight.addRoute(carrier, 330100, 310100);
		app.logInAs(carrier.mobile);
		// This fix is where the trucker's location and active area on his page come from.
		app.uploadFixInHangzhou(carrier.mobile, 120.15);
		Member shipper = app.server.accounts.addMember("13900008203", "S", "杭州货运");
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("depart", 330106);
		fields.put("target", 310115);
		fields.put("weight", 12.0);
		// The order given to the carrier is the one his transaction history lists, with 杭州货运 as
		// its shipper.
		app.server.freight.give(app.server.freight.publish(shipper, fields), carrier, 3000, fields).fs.put("soStateCd", "D");
		searchTrucks(shipper.mobile);
		ListView trucks = app.view(R.id.lv_fs);
		View row = firstRow(R.id.lv_fs);
		// The item position counts the list's header views, as the row does in firstRow.
		trucks.performItemClick(row, trucks.getHeaderViewsCount(), 0);
		Activity detail = app.follow("TruckerDetailActivity_");
		app.waitUntil("the trucker", () -> "浙A12345".equals(((TextView) app.view(R.id.truck_no)).getText().toString()));
		app.waitUntil("his areas", () -> ((TextView) app.view(R.id.tv_area)).getText().toString().trim().equals("杭州市"));
		assertEquals("浙江省杭州市西湖区文三路90号", ((TextView) app.view(R.id.tv_location)).getText().toString());
		app.tapOpens(R.id.ll_area, "InProcessOrderActivity");
		app.tap(R.id.ll_transaction_list);
		app.follow("HistoryTransactionActivity_");
		app.waitUntil("his order", () -> app.rows(R.id.lv_historylist).getCount() == 1);
		assertEquals("杭州货运", ((TextView) app.row(R.id.lv_historylist, 0).findViewById(R.id.item_tv_name)).getText().toString());

		// Following moved the current screen to the history; the title button tapped next is the
		// trucker page's.
		app.current = detail;
		app.tap(R.id.title_btn_right);
		app.tapInDialog(R.id.dialog_common_confirm);
		// Refused: the carrier is not yet a friend of the shipper's.
		app.waitForToast("删除失败");
		// With the friendship made on the server, the same delete succeeds and closes the
		// trucker's page.
		app.server.friends.addFriends(shipper.mobile, carrier.mobile);
		app.tap(R.id.title_btn_right);
		app.tapInDialog(R.id.dialog_common_confirm);
		app.waitForToast("删除成功");
		assertTrue(detail.isFinishing());
	}

	/**
	 * Trucks near the shipper: the carriers counted by the distance of their last uploaded fix from
	 * his (7.7 km here), and the list of a band.
	 */
	@Test
	public void trucksNearTheShipper() {
		Member carrier = app.server.accounts.addMember("13900008204", "C", "王师傅");
		carrier.plateNo = "浙A54321";
		app.logInAs(carrier.mobile);
		// The carrier and the shipper are 0.08° of longitude apart (120.15 and 120.23), the 7.7 km
		// of the class comment.
		app.uploadFixInHangzhou(carrier.mobile, 120.15);
		app.logInCertified("13900008205", "S", "杭州货运");
		app.uploadFixInHangzhou("13900008205", 120.23);
		Activity search = app.openTruckSearch();
		app.tap(R.id.rb_distance_truck);
		// The bands are shown once the list has an adapter.
		app.waitUntil("the bands", () -> ((ListView) app.view(R.id.lv_search_fs)).getAdapter() != null);
		StringBuilder counts = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			counts.append(((TextView) app.row(R.id.lv_search_fs, i).findViewById(R.id.tv_distance_num)).getText()).append(' ');
		}
		// The one carrier counts in bands 1 to 3, so those bands overlap; band 0 does not reach
		// 7.7 km.
		assertEquals("0条货源 1条货源 1条货源 1条货源", counts.toString().trim());

		app.row(R.id.lv_search_fs, 1).findViewById(R.id.ll_distance_data).performClick();
		app.follow("SearchTruckListActivity_");
		app.waitUntil("the truck", () -> app.rows(R.id.lv_fs).getCount() == 1);
		assertEquals("浙A54321", ((TextView) app.row(R.id.lv_fs, 0).findViewById(R.id.txt_trucker_no)).getText().toString());
		// Back to the search screen, whose band 0 lists no truck.
		app.current = search;
		app.row(R.id.lv_search_fs, 0).findViewById(R.id.ll_distance_data).performClick();
		app.follow("SearchTruckListActivity_");
		app.waitForToast("暂无相关数据");
	}
}
