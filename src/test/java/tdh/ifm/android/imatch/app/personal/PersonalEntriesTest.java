/*
 * Tests the entries of the personal tab: evaluation counts and lists, rating an order back and
 * forth, system messages and sharing. Scenarios seed members, evaluations, orders and messages on
 * the driver's server, log in, then follow each started activity and poll for rows or text. Lists
 * here wrap their adapter with header or footer views, so the rows helper unwraps it and counts
 * only data rows. Evaluation and message rows are opened with performItemClick or by clicking a
 * view inside a row.
 */
package tdh.ifm.android.imatch.app.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.register.EvaluateListingActivity_;

/** The entries of the personal tab: evaluations, system messages and sharing. */
@RunWith(RobolectricTestRunner.class)
public class PersonalEntriesTest {
	private static final String CARRIER = "13900006001";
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
	 * Unwraps the header adapter so getCount covers data rows only; item clicks below still use
	 * list positions, which is why they pass 1.
	 */
	private ListAdapter rows(int listId) {
		return ((HeaderViewListAdapter) ((ListView) app.view(listId)).getAdapter()).getWrappedAdapter();
	}

	/** An evaluation a shipper gave shows in the counts and the list; its row opens the order. */
	@Test
	public void carrierEvaluations() {
		app.logIn(CARRIER, "C", "王师傅");
		app.server.accounts.addMember("13900006002", "S", "杭州货运");
		// An evaluation of type 0 on order 1001, which the personal tab then counts as good.
		app.server.personal.evaluate("13900006002", CARRIER, 0, 1001L, "准时送达");
		app.server.personal.member(CARRIER).level = "A";
		app.openTab("personal");
		app.waitUntil("the good count", () -> "1".equals(((TextView) app.view(R.id.txt_good_comment)).getText().toString()));
		app.tap(R.id.uc_subitem_evaluate);
		app.follow("EvaluateActivity_");
		ListAdapter rows = rows(R.id.lv_evaluatelist);
		app.waitUntil("the evaluation", () -> rows.getCount() == 1);
		ListView list = app.view(R.id.lv_evaluatelist);
		list.performItemClick(null, 1, 1);
		// peek leaves the intent queued, so follow below can still open the order screen.
		Intent order = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(1001L, order.getLongExtra("orderId", 0));
		app.follow("CompletedOrderActivity_");
	}

	/** A shipper with no evaluations is told so. */
	@Test
	public void shipperWithoutEvaluations() {
		app.logIn("13900006003", "S", "杭州货运");
		app.openTab("personal");
		app.tap(R.id.uc_subitem_evaluate);
		app.follow("EvaluateByShipperActivity_");
		app.waitForToast(app.current.getString(R.string.no_related_data));
	}

	private String text(int id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	/**
	 * The carrier rates a completed order; the shipper's evaluation row opens the order with the
	 * carrier's word, and the shipper rates him back after confirming (a cancel sends nothing).
	 */
	@Test
	public void shipperRatesTheCarrierBackFromItsEvaluations() {
		Member shipper = app.server.accounts.addMember("13900006004", "S", "杭州货运");
		Member carrier = app.server.accounts.addMember("13900006005", "C", "王师傅");
		carrier.level = "A";
		// Order fields as the server takes them; a freight of 250000 is shown as 2500.00 below.
		Map<String, Object> fs = new HashMap<String, Object>();
		fs.put("departCt", 330106);
		fs.put("targetCt", 310100);
		fs.put("weight", 12.5);
		fs.put("freight", 250000L);
		// The order's state is set so the carrier's row opens the completed-order screen.
		app.server.orders.add(shipper, carrier, fs).put("soStateCd", "D");
		// logInAs switches the driver to a member that already exists on the server.
		app.logInAs(carrier.mobile);
		app.openTab("order");
		app.waitUntil("the order", () -> app.rows(R.id.list_orders).getCount() == 1);
		((ListView) app.view(R.id.list_orders)).performItemClick(null, 1, 1);
		app.follow("CompletedOrderActivity_");
		app.waitUntil("the shipper", () -> "杭州货运".equals(text(R.id.txt_shipper)));
		app.type(R.id.ca_et_comments, "付款及时");
		app.tap(R.id.ca_btn_ok);
		app.tapInDialog(R.id.dialog_common_confirm);
		// Confirming the carrier's rating shows it as his own evaluation on the same screen.
		app.waitUntil("the carrier's evaluation", () -> "好评".equals(text(R.id.txt_my_eval_type)));

		app.logInAs(shipper.mobile);
		app.openTab("personal");
		app.tap(R.id.uc_subitem_evaluate);
		app.follow("EvaluateByShipperActivity_");
		app.waitUntil("the evaluation", () -> rows(R.id.lv_evaluatelist).getCount() == 1);
		((ListView) app.view(R.id.lv_evaluatelist)).performItemClick(null, 1, 1);
		app.follow("EvaluateListActivity_");
		// The shipper's screen shows the carrier's word, so the shipper's rating form is still
		// offered.
		app.waitUntil("the carrier's word", () -> "付款及时".equals(text(R.id.txt_carrier_eval_comment)));
		assertEquals("好评", text(R.id.txt_carrier_eval_type));
		assertEquals("王师傅", text(R.id.txt_carrier));
		assertEquals("2500.00", text(R.id.txt_carrierfreight));
		assertEquals(View.VISIBLE, app.view(R.id.view_eval).getVisibility());
		app.tap(R.id.rb_eval_middle);
		app.type(R.id.ca_et_comments, "装货慢");
		app.tap(R.id.ca_btn_ok);
		// Cancelling the dialog sends nothing, so the form stays.
		app.tapInDialog(R.id.dialog_common_cancel);
		assertEquals(View.VISIBLE, app.view(R.id.view_eval).getVisibility());
		app.tap(R.id.ca_btn_ok);
		app.tapInDialog(R.id.dialog_common_confirm);
		app.waitUntil("the shipper's evaluation", () -> "中评".equals(text(R.id.txt_my_eval_type)));
		// the server keeps it: the screen opened again shows it, and no form
		app.start(app.current.getIntent());
		app.waitUntil("the shipper's evaluation", () -> "装货慢".equals(text(R.id.txt_my_eval_comment)));
		assertEquals(View.GONE, app.view(R.id.view_eval).getVisibility());
	}

	/**
	 * The evaluation list that nothing starts shows what was given the member; a row whose order the
	 * server no longer has gets its refusal.
	 */
	@Test
	public void evaluationListingOfAnOrderGone() {
		app.logIn(CARRIER, "C", "王师傅");
		app.server.accounts.addMember("13900006002", "S", "杭州货运");
		// An evaluation of type 1 on order 1001, which this test never adds to the server.
		app.server.personal.evaluate("13900006002", CARRIER, 1, 1001L, "货物完好");
		app.start(new Intent(app.current, EvaluateListingActivity_.class));
		app.waitUntil("the evaluation", () -> rows(R.id.lv_evaluatelist).getCount() == 1);
		assertEquals("货物完好", ((TextView) app.row(R.id.lv_evaluatelist, 0).findViewById(R.id.item_tv_comments)).getText().toString());
		((ListView) app.view(R.id.lv_evaluatelist)).performItemClick(null, 1, 1);
		app.follow("EvaluateListActivity_");
		// The server has no order 1001, so its refusal shows as a toast.
		app.waitForToast("订单不存在");
	}

	/** A message row opens the screen it is about; a deleted message is gone on the server too. */
	@Test
	public void systemMessages() {
		app.logIn(CARRIER, "C", "王师傅");
		// One quote message and one order-confirm message; row 0's detail opens the broker's order
		// screen.
		app.server.personal.addMessage(CARRIER, "QT", "有新的报价", "2001", "", "");
		app.server.personal.addMessage(CARRIER, "SOC_CONFIRM", "您的订单已确认", "2001", "1001", "DD1001");
		app.openTab("personal");
		app.tap(R.id.uc_subitem_msg);
		Activity messages = app.follow("SystemMsgActivity_");
		ListAdapter rows = rows(R.id.lv_msg);
		app.waitUntil("two messages", () -> rows.getCount() == 2);
		rows.getView(0, null, null).findViewById(R.id.msg_match_detail).performClick();
		app.follow("OrderManageByBrokerActivity_");

		app.current = messages;
		// current is reset first so the delete dialog and toast belong to the message screen.
		rows.getView(1, null, null).findViewById(R.id.btn_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm).performClick();
		app.waitForToast(app.current.getString(R.string.delete_ok_toast));
		// One message remains after the delete.
		assertEquals(1, rows.getCount());
		assertEquals("SOC_CONFIRM", ((tdh.ifm.android.imatch.app.entity.PushMessage) rows.getItem(1)).getTypeCode());
	}

	/** Sharing by SMS hands the text to the messaging app; WeChat needs its app installed. */
	@Test
	public void share() {
		app.logIn(CARRIER, "C", "王师傅");
		app.openTab("personal");
		app.tap(R.id.uc_subitem_share);
		app.follow("ShareActivity_");
		app.tap(R.id.act_share_sms);
		// get, unlike peek, takes the intent off the queue, so the next check sees only later
		// starts.
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals(app.current.getString(R.string.share_content_sms), sms.getStringExtra("sms_body"));
		app.tap(R.id.act_share_wechat);
		// The share choices open in a popup; picking the friend share without the chat app
		// installed gets a toast.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.img_share_friend).performClick();
		app.waitForToast("你还未添加微信客户端");
	}
}
