/*
 * Takes each member type's home screen from uncertified to certified. A gated button first answers
 * with a toast and sends the user to the personal tab; once the server marks the member's level
 * "A" and the screen resumes, each button opens its own screen. certified changes only the
 * server's record and resumes the home twice, once so the level reaches preferences and once so
 * the screen shows it.
 */
package tdh.ifm.android.imatch.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;

/** The home screens of each member type: their buttons and the certification gate in front of them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void carrierHomeButtonsOpenTheirScreensOnceCertified() {
		app.logIn("13900007001", "C", "王师傅");
		Activity home = app.openTab("myTrucker");
		// A new member's first home visit opens the guide, so it is followed and the driver set
		// back on the home screen before that screen's views are read.
		app.follow("GuideActivity_");
		app.current = home;
		assertEquals("未认证", ((TextView) app.view(R.id.tv_mbelevel)).getText().toString());

		app.tap(R.id.btn_quote);
		app.waitForToast("尚未认证，请到会员中心完善资料");
		// The refusal reopens the tab screen with its tab extra set to personal.
		assertEquals("personal", app.follow("MainTabActivity_").getIntent().getStringExtra("tab"));

		certified("13900007001", home);
		assertEquals("已认证", ((TextView) app.view(R.id.tv_mbelevel)).getText().toString());
		app.tapOpens(R.id.btn_quote, "SearchFsBidListActivity_");
		app.tapOpens(R.id.btn_carrier, "SearchFsToCarrierListActivity_");
		app.tapOpens(R.id.btn_share, "OrderManageByBrokerActivity_");
		app.tapOpens(R.id.btn_waybill, "DriverTaskActivity");
		app.tapOpens(R.id.btn_line_price, "SearchFsListActivity_");
		// The service button dials: the next started activity carries the tel: URI of the hotline.
		app.tap(R.id.btn_telServeice);
		assertEquals("tel:4000000000",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	/** The member's certification is approved while a home screen is open; the screen learns it on the next resume. */
	private void certified(String mobile, Activity home) {
		// Only the server side changes here; the app sees the new level only on resume.
		app.server.home.member(mobile).level = "A";
		// The first resume gets the level stored under merlevelcd, which arrives asynchronously;
		// only the second resume shows the certified label.
		app.resume(home);
		app.waitUntil("the level", () -> "A".equals(PreferenceUtil.getString("merlevelcd", "")));
		app.resume(home);
	}

	@Test
	public void shipperHomeAndItsSecondTab() {
		app.logIn("13900007301", "S", "杭州货运");
		Activity home = app.openTab("myTrucker");
		app.follow("GuideActivity_");
		app.current = home;
		app.tap(R.id.btn_line_price);
		app.waitForToast("尚未认证，请到会员中心完善资料");
		assertEquals("personal", app.follow("MainTabActivity_").getIntent().getStringExtra("tab"));

		certified("13900007301", home);
		assertEquals("已认证", ((TextView) app.view(R.id.tv_mbelevel)).getText().toString());
		assertEquals("杭州货运", ((TextView) app.view(R.id.txt_trucker_no)).getText().toString());
		app.tapOpens(R.id.btn_line_price, "PublishFsActivity_");
		app.tapOpens(R.id.btn_quote, "OrderManageActivity_");
		app.tapOpens(R.id.btn_carrier, "FsTruckActivity_");
		app.tapOpens(R.id.btn_service, "SettlemnetChartingActivity_");

		// The shipper's order tab has buttons with the same ids as the home, each opening another
		// screen.
		app.current = app.main;
		app.openTab("order");
		app.tapOpens(R.id.btn_line_price, "QueryPriceV2Activity_");
		app.tapOpens(R.id.btn_quote, "OrderManageKHActivity_");
		app.tapOpens(R.id.img_add_friend, "AddFriendActivity_");
		app.tapOpens(R.id.img_address_book, "AddressBookActivity_");
	}

	/** Nothing in the app opens the broker home (brokers get the agent home); it is started by its intent. */
	@Test
	public void brokerHome() {
		app.logIn("13900007302", "AGENT", "钱经纪");
		Activity home = app.start(new Intent(app.main, MainByBrokerActivity_.class));
		app.tap(R.id.btn_carrier);
		app.waitForToast("尚未认证，请到会员中心完善资料");
		assertEquals("personal", app.follow("MainTabActivity_").getIntent().getStringExtra("tab"));

		certified("13900007302", home);
		app.tapOpens(R.id.btn_carrier, "SearchFsToCarrierListByBrokerActivity_");
		app.tapOpens(R.id.btn_waybill, "OrderManageByBrokerActivity_");
	}
}
