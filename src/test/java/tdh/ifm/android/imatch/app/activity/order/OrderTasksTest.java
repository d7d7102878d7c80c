package tdh.ifm.android.imatch.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.db.DatabaseHelper;

/** The carrier's tasks and what a driver does with an order: states, exceptions, evaluation. */
@RunWith(RobolectricTestRunner.class)
public class OrderTasksTest {
	/**
	 * Created new in each setUp and stopped in tearDown, so no server state or pending request
	 * carries over between tests.
	 */
	private AppDriver app;
	/**
	 * User type S; the order helpers always make it the order's shipper.
	 */
	private Member shipper;
	/**
	 * User type C; the order helpers always make it the order's carrier.
	 */
	private Member carrier;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		// Registers the members only; each test logs one of them on itself.
		shipper = app.server.accounts.addMember("13900009001", "S", "杭州货运");
		carrier = app.server.accounts.addMember("13900009002", "C", "王师傅");
	}

	@After
	public void tearDown() {
		// Stops the server and closes the static loading dialogs, which would otherwise outlive
		// this test.
		app.stop();
	}

	/** An order the shipper made of a freight source from Hangzhou to Shanghai, left in that state. */
	private Map<String, Object> order(String state) {
		// Defaults the freight source type to 整车; the swap transport test passes 甩挂 instead.
		return order(state, "整车");
	}

	private Map<String, Object> order(String state, String fsType) {
		Map<String, Object> fs = new HashMap<String, Object>();
		fs.put("fstype", fsType);
		// The fs id derives from the length of the state code, so one-letter states all get 101
		// and "DX" gets 102; orders of the same state therefore share an fs id.
		fs.put("fsid", 100L + state.length());
		fs.put("departCt", 330106);
		fs.put("targetCt", 310100);
		// The screens show this amount divided by 100: 250000 appears as 2500元 on the details and
		// 2500.00 on the completed order.
		fs.put("freight", 250000L);
		fs.put("weight", 12.5);
		// The shipper and carrier fields are fixed, so every seeded order links the two members
		// made in setUp.
		Map<String, Object> order = app.server.orders.add(shipper, carrier, fs);
		// The state goes onto the map that add returned, after the order is created; later tests
		// put agentId on it the same way.
		order.put("soStateCd", state);
		return order;
	}

	private String text(View row, int id) {
		// A row without a view of that id throws NullPointerException here.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Waits for a dialog with that message and confirms it. */
	private void confirm(String message) {
		// Confirm is answer with ok set to true, and it waits for the same exact message.
		answer(message, true);
	}

	/** Waits for a dialog with that message and confirms or cancels it. */
	private void answer(String message, boolean ok) {
		// Matching the message, and not only a showing dialog, stops an older dialog still on
		// screen from being answered in place of the awaited one.
		app.waitUntil("dialog " + message, () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing() && message.equals(dialogText(ShadowDialog.getLatestDialog())));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Common dialogs are tried first; when the confirm or cancel id is missing, the custom
		// dialog's id of the same choice is clicked.
		View button = dialog.findViewById(ok ? R.id.dialog_common_confirm : R.id.dialog_common_cancel);
		(button != null ? button : dialog.findViewById(ok ? R.id.dialog_custom_confirm : R.id.dialog_custom_cancel)).performClick();
		// Runs the work that the click posted to the main looper before the test goes on.
		app.idle();
	}

	/**
	 * Returns null for a dialog with neither message view, so answer keeps waiting for it.
	 */
	private static String dialogText(Dialog dialog) {
		TextView msg = dialog.findViewById(R.id.dialog_common_msg);
		msg = msg != null ? msg : dialog.findViewById(R.id.dialog_custom_msg);
		return msg == null ? null : msg.getText().toString();
	}

	/** The text of a view of the current screen. */
	private String shown(int id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	/** Waits until the task list shows rows of these states (their texts, in order). */
	private void showsStates(BaseAdapter adapter, String states) {
		// Recomputed on every poll, because the adapter's rows change as server replies arrive.
		app.waitUntil("rows " + states, () -> {
			StringBuilder shown = new StringBuilder();
			for (int i = 0; i < adapter.getCount(); i++) {
				shown.append(' ').append(text(adapter.getView(i, null, null), R.id.item_fs_state));
			}
			return shown.toString().trim().equals(states);
		});
	}

	@Test
	public void carrierTasksByStateOpenTheDetail() {
		order("I");
		order("A");
		order("D");
		app.logInAs(carrier.mobile);
		AllOrderMgmtActivity tasks = (AllOrderMgmtActivity) app.openTab("order");
		// The rows come in the reverse of the order in which they were seeded.
		showsStates(tasks.adapter, "D A I");
		app.tap(R.id.tv_sp_tabulation2);
		showsStates(tasks.adapter, "I");
		app.tap(R.id.tv_sp_tabulation3);
		showsStates(tasks.adapter, "A");

		ListView list = app.view(R.id.list_orders);
		// Positions in these lists are the row index plus one, as the transport waybills test
		// shows: position 1 is the first row the tab lists.
		list.performItemClick(null, 1, 1);
		app.follow("SearchFsDetailActivity_");
		assertEquals("当前发车单详情", shown(R.id.tv_title));
		// 250000 from order() shown as 2500元.
		assertEquals("2500元", shown(R.id.fs_tv_bidder));
	}

	@Test
	public void shipperWaybillsByStateOpenTheDetail() {
		order("I");
		Map<String, Object> done = order("D");
		app.logInAs(shipper.mobile);
		app.openTab("myTrucker");
		app.tap(R.id.btn_quote);
		OrderManageActivity waybills = (OrderManageActivity) app.follow("OrderManageActivity_");
		app.waitUntil("2 rows", () -> waybills.adapter.getCount() == 2);
		// The fourth tab keeps only the completed order, labelled 已完成.
		app.tap(R.id.tv_sp_tabulation4);
		app.waitUntil("1 row", () -> waybills.adapter.getCount() == 1);
		assertEquals("已完成", text(waybills.adapter.getView(0, null, null), R.id.tv_fs_state));

		((ListView) app.view(R.id.lv_order_manage)).performItemClick(null, 1, 1);
		app.follow("SearchOrderDetailByShipperActivity_");
		// The detail must belong to the D order, checked by the orderNo the server gave it.
		assertEquals(String.valueOf(done.get("orderNo")), shown(R.id.fs_tv_orderno));
		assertEquals("2500元", shown(R.id.fs_tv_bidder));
	}

	@Test
	public void completedOrderEvaluation() {
		order("D");
		app.logInAs(carrier.mobile);
		AllOrderMgmtActivity tasks = (AllOrderMgmtActivity) app.openTab("order");
		showsStates(tasks.adapter, "D");
		((ListView) app.view(R.id.list_orders)).performItemClick(null, 1, 1);
		app.follow("CompletedOrderActivity_");
		app.waitUntil("the shipper", () -> "杭州货运".equals(shown(R.id.txt_shipper)));
		// The completed screen shows the freight with two decimals, 250000 as 2500.00.
		assertEquals("2500.00", shown(R.id.txt_carrierfreight));
		assertEquals("未评价", shown(R.id.txt_shipper_eval_type));
		// The evaluation form is visible only while the carrier has not evaluated.
		assertEquals(View.VISIBLE, app.view(R.id.view_eval).getVisibility());

		app.tap(R.id.rb_eval_good);
		app.type(R.id.ca_et_comments, "准时付款");
		app.tap(R.id.ca_btn_ok);
		confirm("请确认提交评价内容？");
		// Waits for the server's reply, since the label changes only after the submit returns.
		app.waitUntil("my evaluation", () -> "好评".equals(shown(R.id.txt_my_eval_type)));
		// the server keeps it: the screen opened again shows it, and no form
		app.start(app.current.getIntent());
		app.waitUntil("my evaluation", () -> "准时付款".equals(shown(R.id.txt_my_eval_comment)));
		// Once evaluated, the form is hidden.
		assertEquals(View.GONE, app.view(R.id.view_eval).getVisibility());
	}

	/** The carrier's task list on the tab of that label, and the detail of its first row. */
	private Activity openTask(int tab, String state) {
		// Taps the tab, waits for that state text and opens position 1, the first row; state is
		// the row's text as shown, a code such as A for some orders and a label such as 在途中 or 已卸货
		// for others.
		AllOrderMgmtActivity tasks = (AllOrderMgmtActivity) app.openTab("order");
		app.tap(tab);
		showsStates(tasks.adapter, state);
		((ListView) app.view(R.id.list_orders)).performItemClick(null, 1, 1);
		return app.follow("SearchFsDetailActivity_");
	}

	/** The camera of the screen takes a photo for the slot into that file. */
	private void photo(int slot, String file) throws Exception {
		// Tapping the slot starts the camera for a result, which is taken here and answered below.
		app.tap(slot);
		Intent camera = shadowOf(app.current).getNextStartedActivityForResult().intent;
		// The picture is written into the screen's storage directory, which may not exist yet,
		// before the result is sent.
		new File(OrderExceptionhandActivity.storageDir).mkdirs();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png",
				new File(OrderExceptionhandActivity.storageDir, file));
		// The result carries no data, so the screen finds the photo only by its file; the retake
		// test deletes that file to make the picture missing.
		shadowOf(app.current).receiveResult(camera, Activity.RESULT_OK, null);
		app.idle();
	}

	@Test
	public void stateUpdateAndExceptionReportFromTheDetail() throws Exception {
		order("A");
		app.logInAs(carrier.mobile);
		Activity detail = openTask(R.id.tv_sp_tabulation3, "A");
		// The state button shows the next step for the order, 装车中 for a carried order.
		assertEquals("装车中", shown(R.id.btn_state_update));

		app.tap(R.id.btn_exceptions_report);
		app.follow("OrderExceptionhandActivity_");
		app.tap(R.id.btn_road_jam);
		photo(R.id.ll_img1, "1.png");
		app.tap(R.id.btn_submit);
		app.waitForToast("异常已上报");

		// follow moved current to the exception screen, so it is set back before tapping on the
		// detail.
		app.current = detail;
		app.tap(R.id.btn_state_update);
		app.follow("OrderUpdateStateActivity_");
		assertEquals("装车中", shown(R.id.btn_submit));
		app.tap(R.id.btn_submit);
		app.waitForToast("装车中已上报");

		// the detail lists both reports, newest first; the order waits for the next step
		app.start(detail.getIntent());
		ListView history = app.view(R.id.lv_fs);
		app.waitUntil("the history", () -> history.getAdapter().getCount() == 2);
		// The order tab belongs to the main screen, so current has to go back there before
		// openTask.
		app.current = app.main;
		// After the report the same order is listed with its next step, 在途中, in place of A.
		openTask(R.id.tv_sp_tabulation3, "在途中");
		assertEquals("在途中", shown(R.id.btn_state_update));
	}

	/** A state reported before the phone knows its city opens the map from the history with the order's route drawn. */
	@Test
	public void aStateReportedWithoutACityShowsTheRouteOnTheMap() {
		order("A");
		app.logInAs(carrier.mobile);
		Activity detail = openTask(R.id.tv_sp_tabulation3, "A");
		app.tap(R.id.btn_state_update);
		app.follow("OrderUpdateStateActivity_");
		app.tap(R.id.btn_submit);
		app.waitForToast("装车中已上报");
		app.start(detail.getIntent());
		ListView history = app.view(R.id.lv_fs);
		app.waitUntil("the history", () -> history.getAdapter().getCount() == 1);
		history.getAdapter().getView(0, null, history).findViewById(R.id.btn_showlocation).performClick();
		app.follow("ShipMapActivity");
		BaiduMap map = ((MapView) app.view(R.id.bmapView)).getMap();
		// More than one overlay means the route is drawn besides the truck's marker.
		app.waitUntil("the route besides the marker", () -> map.getOverlaysForTest().size() > 1);
	}

	/** A report from a screen left open on the old state is refused, and the screen shows the server's reason. */
	@Test
	public void aStaleStateReportShowsTheServersRefusal() {
		order("A");
		app.logInAs(carrier.mobile);
		Activity detail = openTask(R.id.tv_sp_tabulation3, "A");
		app.tap(R.id.btn_state_update);
		// Kept open on the old state while a second update screen reports that state first.
		Activity stale = app.follow("OrderUpdateStateActivity_");
		app.current = detail;
		app.tap(R.id.btn_state_update);
		app.follow("OrderUpdateStateActivity_");
		app.tap(R.id.btn_submit);
		app.waitForToast("装车中已上报");

		app.current = stale;
		// The stale screen still offers 装车中 because it is not reloaded.
		assertEquals("装车中", shown(R.id.btn_submit));
		app.tap(R.id.btn_submit);
		// Cancelling the refusal dialog keeps the stale screen open, which the next assert checks.
		answer("订单状态已变化，请刷新后再试", false);
		assertFalse(stale.isFinishing());
	}

	/** A retake that brings no picture keeps the slot's photo: a tap on the slot offers it again. */
	@Test
	public void aRetakeWithoutAPictureKeepsThePhoto() throws Exception {
		order("A");
		app.logInAs(carrier.mobile);
		openTask(R.id.tv_sp_tabulation3, "A");
		app.tap(R.id.btn_state_update);
		app.follow("OrderUpdateStateActivity_");
		photo(R.id.ll_img1, "1.png");
		app.tap(R.id.ll_img1);
		// The custom dialog's confirm button starts the camera again for the slot.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_custom_confirm).performClick(); // 重拍
		Intent camera = shadowOf(app.current).getNextStartedActivityForResult().intent;
		// Deleting the file makes the retake bring no picture, so the screen toasts 没有选择照片.
		new File(OrderExceptionhandActivity.storageDir, "1.png").delete();
		shadowOf(app.current).receiveResult(camera, Activity.RESULT_OK, null);
		app.waitForToast("没有选择照片");
		app.tap(R.id.ll_img1);
		// A tap on the slot still opens the dialog, showing the earlier photo is kept.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void completingWithoutPhotoNeedsTheDriversConfirmation() {
		// State DX gives fs id 102 and appears on the third tab as 已卸货.
		order("DX");
		app.logInAs(carrier.mobile);
		openTask(R.id.tv_sp_tabulation3, "已卸货");
		app.tap(R.id.btn_state_update);
		app.follow("OrderUpdateStateActivity_");
		assertEquals("已卸货", shown(R.id.btn_submit));
		app.tap(R.id.btn_submit);
		// Two confirmations in this order: completing the order, then completing it without an
		// unloading photo.
		confirm("确认订单已完成？");
		confirm("未上传卸货照片，确认完成订单？");
		app.waitForToast("已卸货已上报");
		app.current = app.main;
		AllOrderMgmtActivity tasks = (AllOrderMgmtActivity) app.openTab("order");
		app.tap(R.id.tv_sp_tabulation4);
		// After completion the order is listed on the fourth tab with state D.
		showsStates(tasks.adapter, "D");
	}

	@Test
	public void sharedTasksOfTheCarrierWhoPassedTheOrderOn() {
		Member owner = app.server.accounts.addMember("13900009003", "C", "李车队");
		Map<String, Object> shared = order("A");
		// Only this order is passed to the owner; the next order("A") is not, so the shared list
		// holds one row.
		shared.put("agentId", owner.id);
		order("A");
		app.logInAs(owner.mobile);
		PreferenceUtil.putString("merlevelcd", "A"); // certified, as the member's profile reply stores it
		app.openTab("myTrucker");
		app.tap(R.id.btn_share);
		// Reached from the share button of the owner's trucker tab.
		OrderManageByBrokerActivity tasks = (OrderManageByBrokerActivity) app.follow("OrderManageByBrokerActivity_");
		app.waitUntil("the shared order", () -> tasks.adapter.getCount() == 1);
		View row = tasks.adapter.getView(0, null, null);
		assertEquals("王师傅", text(row, R.id.tv_driver_name));
		assertEquals("承运中", text(row, R.id.tv_fs_state));

		((ListView) app.view(R.id.lv_order_manage)).performItemClick(null, 1, 1);
		app.follow("SearchOrderDetailByBrokerActivity_");
		// The order number turns blue once the order's status list has been answered.
		int answered = app.current.getResources().getColor(R.color.txt_blue);
		// Polled, since the colour changes only after the reply arrives.
		app.waitUntil("the order's status list", () -> ((TextView) app.view(R.id.fs_tv_orderno)).getCurrentTextColor() == answered);
	}

	@Test
	public void swapTransportStepsInTheirOrderAndAnException() {
		// Fs type 甩挂 makes the order a swap transport, listed under the swap task tab.
		order("A", "甩挂");
		app.logInAs(carrier.mobile);
		PreferenceUtil.putString("merlevelcd", "A"); // certified, as the member's profile reply stores it
		app.openTab("myTrucker");
		app.tap(R.id.btn_waybill);
		DriverTaskActivity tasks = (DriverTaskActivity) app.follow("DriverTaskActivity");
		app.tap(R.id.rb_swap_trans_task);
		// swapAdapter stays null until the swap tab's first load, hence the null check.
		app.waitUntil("the plan", () -> tasks.swapAdapter != null && tasks.swapAdapter.getCount() == 1);
		((ListView) ((View) tasks.pageViews.get(1)).findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
		app.follow("SwapTransportActivity_");
		// The plan's steps run 提挂 then 运输; each step's button reads 开始 and turns to 完成 once
		// started.
		app.waitUntil("the first step", () -> "提挂".equals(shown(R.id.txt_current_task)) && "开始".equals(shown(R.id.btn_start)));
		assertEquals("运输", shown(R.id.txt_next_task));
		app.tap(R.id.btn_start);
		app.waitUntil("the step started", () -> "完成".equals(shown(R.id.btn_start)));
		// The second tap on the same button completes the step and moves on to the next one.
		app.tap(R.id.btn_start);
		app.waitUntil("the next step", () -> "运输".equals(shown(R.id.txt_current_task)) && "开始".equals(shown(R.id.btn_start)));

		app.tap(R.id.btn_abnormal);
		app.follow("SwapTransExceptionhandActivity_");
		// An empty description is refused with a toast before anything is sent.
		app.tap(R.id.btn_submit);
		app.waitForToast("异常信息不可为空");
		app.type(R.id.input_feedback, "挂车轮胎漏气");
		app.tap(R.id.btn_submit);
		app.waitForToast("提交异常成功");
	}

	/**
	 * The certified shipper opens a transport company's line from the line price query and
	 * places an order on it: step one (sender, receiver, the sender's SMS code) opens step two.
	 */
	private void startStepTwo() {
		Map<String, Object> line = new HashMap<String, Object>();
		// Departure and target codes match the Hangzhou and Shanghai city codes of the seeded
		// freight sources.
		line.put("departCode", 330100);
		line.put("depart", "杭州市");
		line.put("targetCode", 310100);
		line.put("target", "上海市");
		line.put("routeName", "杭州-上海专线");
		line.put("carrier", "天地卡航");
		line.put("transSomId", 3);
		line.put("tfRateId", 5);
		app.server.freight.addLine(line);
		app.logInAs(shipper.mobile);
		// The level is set both on the server's member and in the preference the home screens
		// read.
		shipper.level = "A";
		PreferenceUtil.putString("merlevelcd", "A");
		app.openTab("order");
		app.tap(R.id.btn_line_price);
		app.follow("QueryPriceV2Activity_");
		ListView lines = app.view(R.id.lv_myline);
		// Rows beyond the header and footer count mean the line has arrived.
		app.waitUntil("the line", () -> lines.getAdapter().getCount() > lines.getHeaderViewsCount() + lines.getFooterViewsCount());
		// getView at the header count is the first line row; its container starts the line's
		// transport capacity screen.
		lines.getAdapter().getView(lines.getHeaderViewsCount(), null, lines).findViewById(R.id.ll_item_order_container).performClick();
		app.follow("TransCapaActivity_");
		app.tap(R.id.btn_down_order);
		app.follow("DownOrderActivity_");
		app.type(R.id.et_shipper_send_name, "张三");
		app.type(R.id.et_shipper_send_tel, shipper.mobile);
		app.type(R.id.et_shipper_send_address, "文三路1号");
		app.type(R.id.et_shipper_receive_name, "李四");
		app.type(R.id.et_shipper_receive_tel, "13900009004");
		app.type(R.id.et_shipper_receive_address, "南京路2号");
		app.tap(R.id.txt_register_code);
		// The SMS code for the sender's phone is kept by the friends part of the server.
		app.waitUntil("the SMS code", () -> app.server.friends.contactCode(shipper.mobile) != null);
		app.type(R.id.et_shipper_verification_code, app.server.friends.contactCode(shipper.mobile));
		app.tap(R.id.btn_down_order_next);
		app.follow("DownOrderNextActivity_");
	}

	private void typeCargo(String weight) {
		app.type(R.id.et_down_order_goods_name, "机床配件");
		app.type(R.id.et_down_order_goods_volume, "2.5");
		app.type(R.id.et_down_order_goods_weight, weight);
		app.type(R.id.et_down_order_goods_number, "3");
	}

	@Test
	public void placingAnOrderOnALineListsItsWaybill() {
		startStepTwo();
		app.tap(R.id.btn_down_order_commit);
		// Each check stops the commit: first the empty cargo name.
		assertEquals("请输入货物名称", ((EditText) app.view(R.id.et_down_order_goods_name)).getError().toString());
		// 50000 is over the allowed 0 to 45000, so only the weight field gets the error.
		typeCargo("50000");
		app.tap(R.id.btn_down_order_commit);
		assertEquals("请输入正确的货物重量(0-45000)", ((EditText) app.view(R.id.et_down_order_goods_weight)).getError().toString());
		// 800 passes the range check, so the commit goes on to the confirmation dialog.
		app.type(R.id.et_down_order_goods_weight, "800");
		app.tap(R.id.btn_down_order_commit);
		confirm("订单提交，是否确认？");
		// Declining to place another order opens the waybill list.
		answer("订单提交成功，是否继续下单？", false);

		OrderManageKHActivity waybills = (OrderManageKHActivity) app.follow("OrderManageKHActivity_");
		app.waitUntil("the waybill", () -> waybills.adapter.getCount() == 1);
		View row = waybills.adapter.getView(0, null, null);
		assertEquals("名称：机床配件", text(row, R.id.tv_driver_name));
		assertEquals("件数：3", text(row, R.id.tv_plate_number));
	}

	/** A saved order's detail, from the shipper's order list (which nothing in the app opens). */
	private Activity openSavedOrder() {
		startStepTwo();
		typeCargo("800");
		app.tap(R.id.btn_down_order_save);
		app.follow("OrderManageKHActivity_");
		// Started directly with an intent, since no screen opens this list.
		app.start(new Intent(app.main, MyOrderByShipperActivity_.class));
		// The list's own rows, without the header and footer views, as in AppDriver.rows.
		ListAdapter orders = ((HeaderViewListAdapter) ((ListView) app.view(R.id.lv_myorder)).getAdapter()).getWrappedAdapter();
		app.waitUntil("the saved order", () -> orders.getCount() == 1);
		View row = orders.getView(0, null, null);
		// Saving, unlike committing, leaves the order in state 已保存.
		assertEquals("已保存", text(row, R.id.tv_item_order_state));
		row.findViewById(R.id.ll_item_order).performClick();
		return app.follow("OrderDetailActivity_");
	}

	/** The waybill row i of the order detail. */
	private View shipment(int i) {
		ListView shipments = app.view(R.id.lv_order_detail);
		return shipments.getAdapter().getView(i, null, shipments);
	}

	/** Picks a choice of the mode dialog that the field opens. */
	private void pick(int field, int choice) {
		app.tap(field);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dlv)).performItemClick(null, choice, choice);
		app.idle();
	}

	@Test
	public void savedOrdersWaybillShownAndTracked() {
		Activity detail = openSavedOrder();
		assertEquals("添加运单", shown(R.id.title_btn_right));
		shipment(0).findViewById(R.id.ll_item_order_container).performClick();
		app.follow("ShipmentDetailActivity_");
		assertEquals("运单修改", shown(R.id.tv_title));
		// The weight typed as 800 is shown as 800.0.
		assertEquals("800.0", shown(R.id.tv_order_del_goodweight));

		app.current = detail;
		shipment(0).findViewById(R.id.btn_location).performClick();
		app.follow("ShipmentLocationActivity_");
		app.waitUntil("the tracking page", () -> shadowOf((WebView) app.view(R.id.wv_loc)).getLastLoadedUrl() != null);
		// The tracking page address ends with the waybill number that the server gave.
		assertEquals("http://127.0.0.1/imatch/gps/KH880001", shadowOf((WebView) app.view(R.id.wv_loc)).getLastLoadedUrl());
	}

	@Test
	public void changingAWaybillOfASavedOrder() {
		Activity detail = openSavedOrder();
		shipment(0).findViewById(R.id.ll_item_order_container).performClick();
		app.follow("ShipmentDetailActivity_");
		app.type(R.id.tv_order_del_goodname, "机床主轴");
		app.tap(R.id.btn_down_order_update);
		// The change is refused until a transport mode is picked.
		app.waitForToast("请选择运输方式");
		pick(R.id.tv_down_order_trans_mode, 0);
		// Pay mode choice 1 is shown as 到付 on the changed waybill.
		pick(R.id.tv_down_order_pay_mode, 1);
		app.tap(R.id.btn_down_order_update);
		app.waitForToast("运单已修改");
		// back hands the result to the order detail, which then reloads the waybill.
		app.back(detail);
		app.waitUntil("the changed waybill", () -> "机床主轴".equals(text(shipment(0), R.id.tv_item_order_cargo_name)));
		assertEquals("到付", text(shipment(0), R.id.tv_item_order_payment_type));
	}

	@Test
	public void addingAWaybillToASavedOrder() {
		Activity detail = openSavedOrder();
		app.tap(R.id.title_btn_right);
		app.follow("ShipmentDetailActivity_");
		assertEquals("添加运单", shown(R.id.tv_title));
		app.type(R.id.tv_order_del_sendname, "张三");
		app.type(R.id.tv_order_del_sendtel, shipper.mobile);
		app.type(R.id.tv_order_del_sendaddr, "文三路1号");
		app.type(R.id.tv_order_del_receivename, "王五");
		app.type(R.id.tv_order_del_receivetel, "13900009005");
		app.type(R.id.tv_order_del_receiveaddr, "淮海路3号");
		app.type(R.id.tv_order_del_goodname, "轴承");
		app.type(R.id.tv_order_del_goodvolume, "1.2");
		app.type(R.id.tv_order_del_goodweight, "300");
		app.type(R.id.tv_order_del_goodnum, "6");
		pick(R.id.tv_down_order_trans_mode, 0);
		pick(R.id.tv_down_order_pay_mode, 0);
		app.tap(R.id.btn_down_order_add);
		app.waitForToast("运单已添加");
		app.back(detail);
		app.waitUntil("both waybills", () -> ((ListView) app.view(R.id.lv_order_detail)).getAdapter().getCount() == 2);
		// The added waybill is listed second, at index 1, after the one saved with the order.
		assertEquals("王五", text(shipment(1), R.id.tv_item_order_name));
		assertEquals("6", text(shipment(1), R.id.tv_item_order_cargo_number));
	}

	/** The carrier logs on and his phone uploads its location (30.27, 120.15, in Hangzhou). */
	private void carrierUploadsAFix() {
		// Cleared before the login so that the fix uploaded next is the carrier's only stored
		// location.
		DatabaseHelper.getInstance().getWritableDatabase().delete("Location", null, null);
		app.logInAs(carrier.mobile);
		// Uploads latitude 30.27 and longitude 120.15, the position the map tests assert.
		app.uploadFixInHangzhou(carrier.mobile, 120.15);
	}

	/** The user taps "load more" under the list. */
	private void loadMore(int list) {
		// The ListView's own adapter includes the footer, so its last item is the load-more view.
		ListAdapter adapter = ((ListView) app.view(list)).getAdapter();
		// Clicking that item's view triggers the load of the next page.
		adapter.getView(adapter.getCount() - 1, null, (ListView) app.view(list)).performClick();
		app.idle();
	}

	/** After a load more, a tab of the carrier's tasks and of the broker's tasks starts a fresh first page. */
	@Test
	public void aTabAfterLoadMoreStartsAFreshPage() {
		Member broker = app.server.accounts.addMember("13900009006", "AGENT", "钱经纪");
		order("I").put("agentId", broker.id);
		for (int i = 0; i < 21; i++) {
			order("A").put("agentId", broker.id);
		}
		app.logInAs(carrier.mobile);
		AllOrderMgmtActivity tasks = (AllOrderMgmtActivity) app.openTab("order");
		app.waitUntil("the first page", () -> tasks.adapter.getCount() == 20);
		loadMore(R.id.list_orders);
		app.waitUntil("the second page", () -> tasks.adapter.getCount() == 22);
		app.tap(R.id.tv_sp_tabulation2);
		showsStates(tasks.adapter, "I");

		app.logInAs(broker.mobile);
		// Started directly, since no screen opens the broker's task list.
		AllOrderMgmtByBrokerActivity brokerTasks = (AllOrderMgmtByBrokerActivity) app.start(new Intent(app.main, AllOrderMgmtByBrokerActivity_.class));
		app.waitUntil("the first page", () -> brokerTasks.adapter.getCount() == 20);
		loadMore(R.id.lv_order_manage);
		app.waitUntil("the second page", () -> brokerTasks.adapter.getCount() == 22);
		app.tap(R.id.tv_sp_tabulation2);
		app.waitUntil("the waiting task", () -> brokerTasks.adapter.getCount() == 1);
		assertEquals("待承运", text(brokerTasks.adapter.getView(0, null, null), R.id.tv_fs_state));
	}

	/** After a load more, coming back to the carrier's tasks lists the first page again, without a page twice. */
	@Test
	public void comingBackAfterLoadMoreListsNoPageTwice() {
		// 21 orders make a full first page of 20 and a second page of 1.
		for (int i = 0; i < 21; i++) {
			order("A");
		}
		app.logInAs(carrier.mobile);
		AllOrderMgmtActivity tasks = (AllOrderMgmtActivity) app.openTab("order");
		app.waitUntil("the first page", () -> tasks.adapter.getCount() == 20);
		loadMore(R.id.list_orders);
		app.waitUntil("the second page", () -> tasks.adapter.getCount() == 21);
		// Pausing and resuming the tab makes it load again from the server.
		app.resume(tasks);
		// Waits for the count to change from 21, then requires 20: the first page alone, with no
		// page listed twice.
		app.waitUntil("the reload", () -> tasks.adapter.getCount() != 21);
		assertEquals(20, tasks.adapter.getCount());
	}

	/**
	 * The carrier's transport waybills (nothing in the app opens them): a carried order opens in
	 * progress, with the truck where the carrier's phone last reported it; a completed one opens its
	 * evaluation.
	 */
	@Test
	public void transportWaybillsOpenTheOrderInProgress() {
		Map<String, Object> carried = order("A");
		order("D");
		carrierUploadsAFix();
		NoCarrierOrderMgmtActivity waybills = (NoCarrierOrderMgmtActivity) app.start(new Intent(app.main, NoCarrierOrderMgmtActivity_.class));
		assertEquals("运输运单", shown(R.id.tv_title));
		// The completed order is listed before the carried one.
		showsStates(waybills.adapter, "D A");
		ListView list = app.view(R.id.list_orders);
		// Position 1 is the D row and opens the completed order; position 2 below is the A row.
		list.performItemClick(null, 1, 1);
		app.follow("CompletedOrderActivity_");
		// follow made the completed screen current, so the list's screen is restored before the
		// second click.
		app.current = waybills;
		list.performItemClick(null, 2, 2);
		Activity inProcess = app.follow("InProcessOrderActivity");
		assertEquals("配货中", shown(R.id.tv_title));
		// The in-progress screen gets the carried order's id as its orderId extra.
		assertEquals(carried.get("orderId"), inProcess.getIntent().getLongExtra("orderId", 0));
		BaiduMap map = ((MapView) app.view(R.id.bmapView)).getMap();
		// The truck's marker appears only after the location reply, so the first overlay is read
		// only once one exists.
		app.waitUntil("the truck's position", () -> !map.getOverlaysForTest().isEmpty());
		Marker truck = (Marker) map.getOverlaysForTest().get(0);
		// The marker sits where the carrier's phone reported, the fix uploaded in
		// carrierUploadsAFix.
		assertEquals(30.27, truck.getPosition().latitude, 1e-6);
		assertEquals(120.15, truck.getPosition().longitude, 1e-6);
	}

	/** The carrier's current tasks (nothing in the app opens them): a row opens the order's detail. */
	@Test
	public void currentTasksOpenTheDetail() {
		order("A");
		app.logInAs(carrier.mobile);
		OrderMgmtActivity tasks = (OrderMgmtActivity) app.start(new Intent(app.main, OrderMgmtActivity_.class));
		assertEquals("当前任务", shown(R.id.tv_title));
		showsStates(tasks.adapter, "A");
		((ListView) app.view(R.id.list_orders)).performItemClick(null, 1, 1);
		app.follow("SearchFsDetailActivity_");
		assertEquals("2500元", shown(R.id.fs_tv_bidder));
	}

	/** A broker's tasks (nothing in the app opens them), by state tab; a row opens the broker's order detail. */
	@Test
	public void brokerTasksByStateOpenTheDetail() {
		Member broker = app.server.accounts.addMember("13900009006", "AGENT", "钱经纪");
		order("I").put("agentId", broker.id);
		order("A").put("agentId", broker.id);
		app.logInAs(broker.mobile);
		AllOrderMgmtByBrokerActivity tasks = (AllOrderMgmtByBrokerActivity) app.start(new Intent(app.main, AllOrderMgmtByBrokerActivity_.class));
		assertEquals("我的任务", shown(R.id.tv_title));
		app.waitUntil("both tasks", () -> tasks.adapter.getCount() == 2);
		app.tap(R.id.tv_sp_tabulation3);
		app.waitUntil("the carried task", () -> tasks.adapter.getCount() == 1);
		assertEquals("承运中", text(tasks.adapter.getView(0, null, null), R.id.tv_fs_state));
		((ListView) app.view(R.id.lv_order_manage)).performItemClick(null, 1, 1);
		app.follow("SearchOrderDetailByBrokerActivity_");
	}

	/** The trucker's page hands the carrier's last uploaded location to the map, whose marker tells its time. */
	@Test
	public void truckersLastLocationOnTheMap() {
		carrier.plateNo = "浙A12345";
		// Gives the carrier a route from Hangzhou to Shanghai, so the truck search with those
		// cities can find him.
		app.server.freight.addRoute(carrier, 330100, 310100);
		carrierUploadsAFix();

		app.logInAs(shipper.mobile);
		shipper.level = "A";
		PreferenceUtil.putString("merlevelcd", "A");
		Activity search = app.openTruckSearch();
		// The picker is walked province, city, district; Shanghai needs only two names.
		app.pickCity(search, R.id.ts_et_depart, "浙江省", "杭州市", "西湖区");
		app.pickCity(search, R.id.ts_et_target, "上海市", "浦东新区");
		app.tap(R.id.btn_search);
		app.follow("SearchTruckListActivity_");
		ListView trucks = app.view(R.id.lv_fs);
		app.waitUntil("the truck", () -> trucks.getAdapter().getCount() > trucks.getHeaderViewsCount() + trucks.getFooterViewsCount());
		// The first truck is at the header count, as the list shows it.
		trucks.performItemClick(null, trucks.getHeaderViewsCount(), 0);
		app.follow("TruckerDetailActivity_");
		// The address is the one the uploaded fix carried.
		app.waitUntil("the last location", () -> "浙江省杭州市西湖区文三路90号".equals(shown(R.id.tv_location)));
		app.tap(R.id.ll_location);
		app.follow("InProcessOrderActivity");
		assertEquals("上一次位置信息", shown(R.id.tv_title));
		BaiduMap map = ((MapView) app.view(R.id.bmapView)).getMap();
		Marker marker = (Marker) map.getOverlaysForTest().get(0);
		assertEquals(30.27, marker.getPosition().latitude, 1e-6);
		assertEquals(120.15, marker.getPosition().longitude, 1e-6);
		map.clickMarkerForTest(marker);
		// Clicking the marker shows a toast that starts with the location's time label.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("位置时间："));
	}
}
