/*
 * Tests the agent's order management against a test server prepared in setUp. There a shipper
 * publishes freight, the agent quotes 3000 and is given the order with its fee terms, the order is
 * set back to PI with no driver, and the agent and driver become friends. Helpers open the list
 * from the home tab and pick the friend driver from an order's detail. Tests cover designating the
 * driver, the agreement and uncertified-driver confirmations, and filtering the list by state tab
 * and by a date range set on wheel popups.
 */
package tdh.ifm.android.imatch.app.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Freight;
import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/** The agent's orders: the list by state and dates, the detail and the designation of a friend driver. */
@RunWith(RobolectricTestRunner.class)
public class AgentOrdersTest {
	private static final String AGENT = "13900010201";
	private static final String DRIVER = "13900010203";
	private AppDriver app;
	private Member driver;
	private Freight.Order order;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		Member shipper = app.server.accounts.addMember("13900010202", "S", "杭州货运");
		driver = app.server.accounts.addMember(DRIVER, "C", "王师傅");
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("depart", 330106);
		fields.put("target", 310115);
		fields.put("weight", 12.0);
		fields.put("fsType", "钢材");
		Freight.Source source = app.server.freight.publish(shipper, fields);
		app.logInCertified(AGENT, "AGENT", "钱经纪");
		Member agent = app.server.freight.member(AGENT);
		// the agent quoted and the shipper confirmed him with platform settlement
		source.quotes.put(agent.id, 3000);
		source.bidders.put(agent.id, agent);
		Map<String, Object> terms = new HashMap<String, Object>();
		terms.put("gasolineFee", "900");
		terms.put("tollFee", "300");
		// 1770.0 is 3000 less 900 for the fuel card, 300 for tolls and a 30 service charge at 1%.
		terms.put("remainfee", "1770.0");
		order = app.server.freight.give(source, agent, 3000, terms);
		// he took it on without a driver yet (暂不指派, as BrokerTest does it)
		order.fs.put("soStateCd", "PI");
		app.server.friends.addFriends(AGENT, DRIVER);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private String text(int id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	/** Opens the order management from the agent's home and waits for the rows. */
	private Activity openOrders(int rows) {
		app.openTab("myTrucker");
		app.tap(R.id.btn_carrier);
		Activity list = app.follow("OrderManageByAgentActivity_");
		app.waitUntil(rows + " rows", () -> app.rows(R.id.lv_order_manage).getCount() == rows);
		return list;
	}

	/** Opens the order's detail from the list and picks the friend driver for it. */
	private Activity pickDriver() {
		((ListView) app.view(R.id.lv_order_manage)).performItemClick(null, 1, 1);
		Activity detail = app.follow("OrderDetailByAgentActivity_");
		// The fees load after the detail opens; the fuel card field reading 900.0元 shows they have
		// arrived.
		app.waitUntil("the fees", () -> "900.0元".equals(text(R.id.fs_tv_postage)));
		assertEquals(View.VISIBLE, app.view(R.id.ll_order_friend).getVisibility());
		app.tap(R.id.btn_order_friend);
		return app.pickTheFriend(detail);
	}

	@Test
	public void agentDesignatesAFriendDriver() {
		// With level A the driver counts as certified, so one confirm designates him without the
		// warning seen in designationRules.
		driver.level = "A";
		openOrders(1);
		assertEquals("待指派", ((TextView) app.row(R.id.lv_order_manage, 0).findViewById(R.id.tv_fs_state)).getText().toString());
		Activity detail = pickDriver();
		assertEquals("1770.0元", text(R.id.fs_tv_payment));
		app.tapInDialog(R.id.dialog_common_confirm);
		app.waitForToast("已指定王师傅承运");
		assertTrue(detail.isFinishing());
		assertEquals("I", order.state());
		assertEquals(driver.id, order.fs.get("carrierId"));
		assertEquals(app.server.freight.member(AGENT).id, order.fs.get("agentId"));
	}

	/** The agreement must be ticked; a driver not certified yet is designated once the agent confirms. */
	@Test
	public void designationRules() {
		openOrders(1);
		pickDriver();
		// The agreement is the latest dialog opened by the pick; with its box unticked, confirm is
		// refused by a toast.
		Dialog agreement = ShadowDialog.getLatestDialog();
		((CheckBox) agreement.findViewById(R.id.checkBox1)).setChecked(false);
		agreement.findViewById(R.id.dialog_common_confirm).performClick();
		app.waitForToast("请勾选协议");
		((CheckBox) agreement.findViewById(R.id.checkBox1)).setChecked(true);
		agreement.findViewById(R.id.dialog_common_confirm).performClick();
		// The warning comes as a second dialog, and until it is confirmed the order stays in PI.
		app.waitUntil("the warning", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_msg) != null);
		assertEquals("王师傅尚未认证，确定指定他承运？",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_msg)).getText().toString());
		assertEquals("PI", order.state());
		app.tapInDialog(R.id.dialog_custom_confirm);
		app.waitForToast("已指定王师傅承运");
		assertEquals(driver.id, order.fs.get("carrierId"));
	}

	/** Picks the day that many days before today in the date popup that the field opens. */
	private void pickDay(Dialog dates, int field, int daysAgo) {
		dates.findViewById(field).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		WheelView day = popup.findViewById(R.id.day);
		// The day wheel moves back daysAgo items from its current one, so daysAgo 0 leaves it
		// where it is.
		day.setCurrentItem(day.getCurrentItem() - daysAgo);
		popup.findViewById(R.id.btn_confirm_date).performClick();
		// Idles so the popup's confirm has reached the dialog before the next step.
		app.idle();
	}

	@Test
	public void ordersByStateAndDates() {
		openOrders(1);
		// Tab 4 has no orders; tab 2 is expected to hold the one order waiting in PI.
		app.tap(R.id.tv_sp_tabulation4);
		app.waitForToast("暂无相关数据");
		app.tap(R.id.tv_sp_tabulation2);
		app.waitUntil("the waiting order", () -> app.rows(R.id.lv_order_manage).getCount() == 1);

		app.tap(R.id.title_btn_right);
		Dialog dates = ShadowDialog.getLatestDialog();
		// A start of today and an end of yesterday are refused, and the end field stays empty.
		pickDay(dates, R.id.rl_start, 0);
		pickDay(dates, R.id.rl_end, 1);
		app.waitForToast("结束时间须晚于起始时间");
		assertEquals("", ((TextView) dates.findViewById(R.id.et_end_date)).getText().toString());
		// A range from two days ago to yesterday leaves out today's order, so the list empties;
		// moving the end to today brings it back.
		pickDay(dates, R.id.rl_start, 2);
		pickDay(dates, R.id.rl_end, 1);
		dates.findViewById(R.id.btn_date_confirm).performClick();
		app.waitUntil("the empty range", () -> app.rows(R.id.lv_order_manage).getCount() == 0);
		pickDay(dates, R.id.rl_end, 0);
		dates.findViewById(R.id.btn_date_confirm).performClick();
		app.waitUntil("today's order", () -> app.rows(R.id.lv_order_manage).getCount() == 1);
	}
}
