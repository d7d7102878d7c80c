/*
 * Drives the freight app end to end under Robolectric against the server that AppDriver holds in
 * process. Each test sets up members, freight sources or orders on that server, walks the screens
 * with app.tap, app.follow and row clicks, and then checks both the toasts and the server's own
 * records. setUp publishes one source from the shipper before every test. The helpers build on
 * each other: quote uses locateInHangzhou and tapFirstRow to reach the price dialog, and it
 * returns that dialog so a test can type a second price after a refusal.
 */
package tdh.ifm.android.imatch.app.freight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.LocationClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Freight;
import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.db.DatabaseHelper;
import tdh.ifm.android.imatch.app.location.LocationService;

/** A carrier finds freight near him and quotes; the shipper sees the quote and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {
	/**
	 * Mobile numbers that serve as login ids; the shipper's number is also the contact phone that
	 * carrierQuotesShipperConfirms waits to see on the detail screen.
	 */
	private static final String SHIPPER = "13900008101";
	private static final String CARRIER = "13900008102";
	private AppDriver app;
	/**
	 * The source published in setUp; tests read its quotes, order and open state on the server
	 * after driving the UI.
	 */
	private Freight.Source source;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		// The member exists only on the server here, so each test chooses which account the app
		// logs in as.
		Member shipper = app.server.accounts.addMember(SHIPPER, "S", "杭州货运");
		// The source's attributes; quote waits for the freight type below to appear on the detail
		// screen, and carrierDeclinesOneOrderAndAcceptsAnother republishes these same fields.
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("depart", 330106);
		fields.put("target", 310115);
		fields.put("weight", 12.0);
		fields.put("volume", 30.0);
		fields.put("fsType", "钢材");
		source = app.server.freight.publish(shipper, fields);
	}

	/** The location fixes go to the app's database, a process-wide singleton: later tests start without them. */
	@After
	public void tearDown() {
		app.stop();
		// A null where clause deletes every row of the table.
		DatabaseHelper.getInstance().getWritableDatabase().delete("Location", null, null);
	}

	/** Runs the location service that the screen started, with a fix in Hangzhou. */
	private void locateInHangzhou() {
		// Set before the service is built and started below, so that start reads this fix.
		LocationClient.setTestLocation(AppDriver.hangzhouFix(120.15));
		// Robolectric records service starts instead of running them, so the test takes the intent
		// the screen asked for and runs the service from it.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// No start flags and start id 1.
		Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
		app.idle();
	}

	/** Waits for the first row of the list and taps the part of it. */
	private void tapFirstRow(int listId, int part) {
		ListView list = app.view(listId);
		// A data row exists only when the count exceeds headers plus footers; with 1 header and 1
		// footer the count must reach 3.
		app.waitUntil("a row", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// Position getHeaderViewsCount() is the first data row, position 1 with one header; the
		// row is built from the adapter with no convert view.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.findViewById(part).performClick();
		app.idle();
	}

	/** The carrier opens the nearby freight from his home and quotes the price on its detail. */
	private Dialog quote(String price) {
		app.logInCertified(CARRIER, "C", "王师傅");
		app.openTab("myTrucker");
		app.tap(R.id.btn_line_price);
		// Must come after the button tap, because it picks up the service start that the tap
		// caused.
		locateInHangzhou();
		app.follow("SearchFsListActivity_");
		tapFirstRow(R.id.lv_fs, R.id.rl_fsdetail);
		app.follow("SearchFsDetailActivity_");
		// The type from setUp's fields shows that the detail of the published source has loaded
		// before the price button is tapped.
		app.waitUntil("the detail", () -> "钢材".equals(((TextView) app.view(R.id.fs_tv_type)).getText().toString()));
		app.tap(R.id.btn_price);
		// The latest dialog is the price dialog; the caller gets it back to retype the price if
		// the first is refused.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.et_price)).setText(price);
		// No wait here; each caller waits for its own toast.
		dialog.findViewById(R.id.d_confirm).performClick();
		return dialog;
	}

	@Test
	public void carrierQuotesShipperConfirms() {
		quote("3000");
		app.waitForToast("报价成功");
		// An accepted quote leads on to the bid list screen.
		app.follow("SearchFsBidListActivity_");

		// The server keeps the carrier's quote across this login switch.
		app.logInCertified(SHIPPER, "S", "杭州货运");
		app.openTab("myTrucker");
		app.tap(R.id.btn_carrier);
		app.follow("FsTruckActivity_");
		tapFirstRow(R.id.lv_fs, R.id.rl_fsdetail);
		app.follow("SearchFsDetailByShipperActivity_");
		// The shipper's own number as contact phone shows the detail has loaded before a bidder
		// row is tapped.
		app.waitUntil("the contact's phone", () -> SHIPPER.equals(((TextView) app.view(R.id.fs_tv_tel)).getText().toString()));
		// This taps the confirm button of the row, not its body.
		tapFirstRow(R.id.lv_fs, R.id.btn_confirm);
		app.follow("ConfirmCarrierActivity_");
		// Filled from the 3000 quoted above.
		assertEquals("3000", ((TextView) app.view(R.id.fs_et_price)).getText().toString());
		// tab_js_ptjs must be checked before tab_js_no is tapped, so the choice is made on the
		// loaded screen.
		app.waitUntil("the settlement rates", () -> ((RadioButton) app.view(R.id.tab_js_ptjs)).isChecked());
		app.tap(R.id.tab_js_no);
		app.tap(R.id.fs_btn_publishfs);
		app.waitForToast("发起交易成功，等待司机确认");
		assertEquals("I", source.order.state());
		// The order keeps the quoted price as its freight.
		assertEquals(3000, source.order.freight);
	}

	/** The distance choice of the carrier's list asks around the phone's saved position. */
	@Test
	public void distanceChoiceAroundTheSavedPosition() {
		app.logInCertified(CARRIER, "C", "王师傅");
		// Stored as strings; the request below must carry them as doubles within 1e-6.
		PreferenceUtil.putString("CURRENT_LON", "120.15");
		PreferenceUtil.putString("CURRENT_LAT", "30.27");
		// The handler fills this map while waitUntil polls it, hence the synchronized wrapper.
		Map<String, Object> asked = Collections.synchronizedMap(new HashMap<String, Object>());
		// Only a request code 2000201 call with a distance above 0 is recorded, so a query with a
		// distance of 0 or less does not end the wait.
		app.server.on(2000201, call -> {
			if (((Number) call.map().get("distance")).doubleValue() > 0) {
				asked.putAll(call.map());
			}
			Map<String, Object> none = new HashMap<String, Object>();
			// Every call, recorded or not, gets an empty list back.
			none.put("list", new Map[0]);
			return call.ok(none);
		});
		app.openTab("myTrucker");
		app.tap(R.id.btn_carrier);
		app.follow("SearchFsToCarrierListActivity_");
		app.tap(R.id.sp_tabulation1);
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.dlv);
		// Clicks the first option of the choice dialog.
		options.getAdapter().getView(0, null, options).findViewById(R.id.ll_show).performClick();
		app.waitUntil("the distance query", () -> asked.containsKey("distance"));
		assertEquals(120.15, (Double) asked.get("lon"), 1e-6);
		assertEquals(30.27, (Double) asked.get("lat"), 1e-6);
	}

	@Test
	public void priceRuleAndCancel() {
		// A price that is not digits must be refused and leave the same dialog open for the retry
		// below.
		Dialog dialog = quote("三千");
		// Checked at once, with no wait: nothing reached the source.
		assertEquals(0, source.quotes.size());
		((TextView) dialog.findViewById(R.id.et_price)).setText("2800");
		dialog.findViewById(R.id.d_confirm).performClick();
		app.waitForToast("报价成功");
		app.follow("SearchFsBidListActivity_");
		tapFirstRow(R.id.lv_fs, R.id.rl_fsdetail);
		app.follow("SearchFsDetailActivity_");
		// The bidder line shows the price with its unit suffix, 2800 shown as 2800元/车.
		app.waitUntil("my quote", () -> "2800元/车".equals(((TextView) app.view(R.id.fs_tv_bidder)).getText().toString()));
		app.tap(R.id.btn_reset);
		dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.et_price)).setText("2600");
		dialog.findViewById(R.id.d_confirm).performClick();
		app.waitForToast("重新报价成功");
		// After the redo, the first stored quote holds 2600, not 2800.
		assertEquals(2600, (int) source.quotes.values().iterator().next());
		app.follow("SearchFsBidListActivity_");
		tapFirstRow(R.id.lv_fs, R.id.rl_fsdetail);
		app.follow("SearchFsDetailActivity_");
		app.waitUntil("my new quote", () -> "2600元/车".equals(((TextView) app.view(R.id.fs_tv_bidder)).getText().toString()));
		app.tap(R.id.btn_cancel);
		app.waitForToast("取消报价成功");
		assertEquals(0, source.quotes.size());
	}

	/** A message about a freight source the server does not know opens a detail that gets its refusal, not a wait. */
	@Test
	public void detailOfAnUnknownSource() {
		app.logInCertified(CARRIER, "C", "王师傅");
		// The message refers to 999, which is not a source published in this test.
		app.server.personal.addMessage(CARRIER, "SOC_NEW", "杭州到上海的货源", "999", "", "");
		app.openTab("personal");
		app.tap(R.id.uc_subitem_msg);
		app.follow("SystemMsgActivity_");
		app.waitUntil("the message", () -> app.rows(R.id.lv_msg).getCount() == 1);
		app.row(R.id.lv_msg, 0).findViewById(R.id.msg_match_detail).performClick();
		app.follow("SearchFsDetailActivity_");
		Dialog loading = ShadowDialog.getLatestDialog();
		// The loading dialog must close and the latest toast must not be the timeout text, so the
		// server's refusal, not a timeout, ended the load.
		app.waitUntil("the reply", () -> !loading.isShowing());
		assertNotEquals(app.current.getString(R.string.request_timeout), ShadowToast.getTextOfLatestToast());
	}

	/** The carrier declines the first order given to him and accepts the other. */
	@Test
	public void carrierDeclinesOneOrderAndAcceptsAnother() {
		app.logInCertified(CARRIER, "C", "王师傅");
		Member carrier = app.server.freight.member(CARRIER);
		// Two orders go to the same carrier, for 3000 and 2000; the second is on a new source with
		// the same shipper and fields.
		Freight.Order declined = app.server.freight.give(source, carrier, 3000, new HashMap<String, Object>());
		Freight.Order order = app.server.freight.give(app.server.freight.publish(source.shipper, source.fields), carrier, 2000,
				new HashMap<String, Object>());
		app.openTab("myTrucker");
		app.tap(R.id.btn_carrier);
		// Kept so it can be resumed after the decline.
		Activity waiting = app.follow("SearchFsToCarrierListActivity_");
		tapFirstRow(R.id.lv_fs, R.id.rl_fsdetail);
		app.follow("SearchFsDetailActivity_");
		app.tap(R.id.btn_cancel_order);
		app.waitForToast("取消接单成功");
		app.follow("DriverTaskActivity");
		assertEquals("C", declined.state());
		// Declining the order leaves its source open.
		assertTrue(source.open());

		// After resuming, exactly one row, the order still given, must remain.
		app.resume(waiting);
		app.waitUntil("the other order", () -> app.rows(R.id.lv_fs).getCount() == 1);
		tapFirstRow(R.id.lv_fs, R.id.rl_fsdetail);
		app.follow("SearchFsDetailActivity_");
		app.tap(R.id.btn_confirm_order);
		app.waitForToast("确认接单成功");
		assertEquals("A", order.state());
	}

	/** The carrier passes the order given to him to a friend driver, signing the three-party agreement. */
	@Test
	public void carrierAssignsAFriendDriver() {
		Member driver = app.server.accounts.addMember("13900008103", "C", "李师傅");
		// The friend's level is set directly on the server member.
		driver.level = "A";
		app.logInCertified(CARRIER, "C", "王师傅");
		Member carrier = app.server.freight.member(CARRIER);
		app.server.friends.addFriends(CARRIER, "13900008103");
		Freight.Order order = app.server.freight.give(source, carrier, 3000, new HashMap<String, Object>());
		app.openTab("myTrucker");
		app.tap(R.id.btn_carrier);
		app.follow("SearchFsToCarrierListActivity_");
		tapFirstRow(R.id.lv_fs, R.id.rl_fsdetail);
		Activity detail = app.follow("SearchFsDetailActivity_");
		app.tap(R.id.btn_order_friend);
		app.pickTheFriend(detail);
		app.tapInDialog(R.id.dialog_common_confirm);
		app.waitForToast("已指定李师傅承运");
		app.follow("OrderManageByBrokerActivity_");
		assertEquals("I", order.state());
		// The friend becomes carrierId, and the logged-in carrier is kept as agentId.
		assertEquals(driver.id, order.fs.get("carrierId"));
		assertEquals(carrier.id, order.fs.get("agentId"));

		// the friend calls the contact, looks at the route, then declines: the order goes back to its agent
		app.logInAs("13900008103");
		app.openTab("myTrucker");
		app.tap(R.id.btn_carrier);
		app.follow("SearchFsToCarrierListActivity_");
		tapFirstRow(R.id.lv_fs, R.id.rl_fsdetail);
		Activity friends = app.follow("SearchFsDetailActivity_");
		app.waitUntil("the contact", () -> ((TextView) app.view(R.id.fs_tv_tel)).getText().length() > 0);
		app.tap(R.id.btn_tel);
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// When the queue runs out, getNextStartedActivity returns null, so a missing dial intent
		// ends in an exception and not an endless loop.
		while (!Intent.ACTION_DIAL.equals(call.getAction())) {
			call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // screens started before it
		}
		// The dial data is tel: followed by the phone shown on the detail.
		assertEquals("tel:" + ((TextView) app.view(R.id.fs_tv_tel)).getText(), call.getDataString());
		app.tap(R.id.btn_comment);
		app.follow("ShipMapActivity");
		// Points current back at the detail, since the map was followed from it and the next tap
		// belongs to the detail.
		app.current = friends;
		app.tap(R.id.btn_cancel_order);
		app.waitForToast("取消接单成功");
		// The friend's decline gives PI with the agent back as carrierId, unlike the carrier's own
		// decline (C) in the previous test.
		assertEquals("PI", order.state());
		assertEquals(carrier.id, order.fs.get("carrierId"));
	}
}
