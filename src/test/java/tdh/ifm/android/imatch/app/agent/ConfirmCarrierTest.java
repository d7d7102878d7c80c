package tdh.ifm.android.imatch.app.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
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

import backend.Freight;
import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/** The shipper confirms a bidder of his freight with settlement through the platform. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmCarrierTest {
	private static final String SHIPPER = "13900010301";
	private AppDriver app;
	private Freight.Source source;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		Member shipper = app.server.accounts.addMember(SHIPPER, "S", "杭州货运");
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("depart", 330106);
		fields.put("target", 310115);
		fields.put("weight", 12.0);
		fields.put("volume", 30.0);
		fields.put("fsType", "钢材");
		source = app.server.freight.publish(shipper, fields);
		// a carrier quoted 3000 yuan
		Member carrier = app.server.accounts.addMember("13900010302", "C", "王师傅");
		source.quotes.put(carrier.id, 3000);
		source.bidders.put(carrier.id, carrier);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** The first row of the list, once it shows. */
	private View firstRow(int listId) {
		ListView list = app.view(listId);
		// Waits until the adapter holds more than its header and footer views, that is, at least
		// one data row.
		app.waitUntil("a row", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// The row at the header count is the first data row. It is built fresh, so clicks on it
		// act through the listeners the adapter set.
		return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
	}

	/** Waits for the first row of the list and taps the part of it. */
	private void tapFirstRow(int listId, int part) {
		firstRow(listId).findViewById(part).performClick();
		app.idle();
	}

	/** The shipper opens his freight's detail and confirms its bidder, with the fuel card and tolls given. */
	private void confirmBidder(String postage, String tolls) {
		app.logInCertified(SHIPPER, "S", "杭州货运");
		app.openTab("myTrucker");
		app.tap(R.id.btn_carrier);
		app.follow("FsTruckActivity_");
		tapFirstRow(R.id.lv_fs, R.id.rl_fsdetail);
		app.follow("SearchFsDetailByShipperActivity_");
		tapFirstRow(R.id.lv_fs, R.id.btn_confirm);
		app.follow("ConfirmCarrierActivity_");
		// The platform settlement option is checked only once the settlement rates have loaded,
		// and only then is the fuel card row shown.
		app.waitUntil("the settlement rates", () -> ((RadioButton) app.view(R.id.tab_js_ptjs)).isChecked());
		assertEquals(View.VISIBLE, app.view(R.id.ll_postage).getVisibility());
		app.type(R.id.fs_et_postage, postage);
		app.type(R.id.fs_et_tolls, tolls);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void shipperConfirmsWithPlatformSettlement() {
		confirmBidder("900", "300");
		app.tap(R.id.fs_btn_publishfs);
		app.waitUntil("the fees", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_final_payment) != null);
		Dialog fees = ShadowDialog.getLatestDialog();
		// With a 3000 quote: a service charge of 1% gives 30.0, and 3000 − 900 − 300 − 30 =
		// 1770.0.
		assertEquals("30.0", text(fees, R.id.tv_service_charge));
		assertEquals("(1.0%)", text(fees, R.id.tv_service_fee));
		assertEquals("1770.0", text(fees, R.id.tv_final_payment));
		app.tapInDialog(R.id.dialog_common_confirm);
		app.waitForToast("发起交易成功，等待司机确认");
		assertEquals("I", source.order.state());
		// The terms keep the amounts as strings such as "1770.0", not as numbers.
		assertEquals(true, source.order.terms.get("platformBalance"));
		assertEquals("1770.0", source.order.terms.get("remainfee"));
		assertEquals("30.0", source.order.terms.get("commission"));
	}

	/**
	 * Completed by the driver, the order settled through the platform becomes the shipper's
	 * settlement with its own terms; its freight unpaid, so is its service charge.
	 */
	@Test
	public void completedOrderIsSettledWithItsTerms() {
		confirmBidder("900", "300");
		app.tap(R.id.fs_btn_publishfs);
		app.tapInDialog(R.id.dialog_common_confirm);
		app.waitForToast("发起交易成功，等待司机确认");
		// the driver took it on and reported loading, leaving and arriving; he reports the unloading
		source.order.fs.put("soStateCd", "DX");
		app.logInAs("13900010302");
		app.openTab("order");
		app.tap(R.id.tv_sp_tabulation3);
		firstRow(R.id.list_orders);
		ListView tasks = app.view(R.id.list_orders);
		tasks.performItemClick(null, tasks.getHeaderViewsCount(), 0);
		app.follow("SearchFsDetailActivity_");
		app.tap(R.id.btn_state_update);
		app.follow("OrderUpdateStateActivity_");
		app.tap(R.id.btn_submit);
		// Reporting the unloading asks twice: the common confirmation dialog, then the custom one.
		app.tapInDialog(R.id.dialog_common_confirm);
		app.tapInDialog(R.id.dialog_custom_confirm);
		app.waitForToast("已卸货已上报");

		app.logInAs(SHIPPER);
		Activity home = app.openTab("myTrucker");
		// The shipper's first open of the home also starts the guide, so the home is made current
		// again.
		app.follow("GuideActivity_");
		app.current = home;
		app.tap(R.id.btn_service);
		app.follow("SettlemnetChartingActivity_");
		// The settlement totals show whole numbers: a freight of 3000, a service charge of 30 and
		// nothing paid yet.
		app.waitUntil("the totals", () -> "3000".equals(((TextView) app.view(R.id.et_gross_freight)).getText().toString()));
		assertEquals("30", ((TextView) app.view(R.id.et_clearing_fee)).getText().toString());
		assertEquals("0", ((TextView) app.view(R.id.et_paid)).getText().toString());
		app.tap(R.id.btn_settlement_details);
		app.follow("SettlementDetailsActivity_");
		assertEquals("1770", ((TextView) firstRow(R.id.lv_list_set).findViewById(R.id.tv_final_payment)).getText().toString());
	}

	/** The fuel card is asked and capped by its share of the freight; the fees may not pass the freight. */
	@Test
	public void feeRules() {
		confirmBidder("", "300");
		app.tap(R.id.fs_btn_publishfs);
		app.waitForToast("请输入油卡金额");
		// With a 3000 quote, the fuel card is capped at 900.0, 30% of it, so 901 is refused.
		app.type(R.id.fs_et_postage, "901");
		app.tap(R.id.fs_btn_publishfs);
		app.waitForToast("油卡金额范围为0-900.0元");
		app.type(R.id.fs_et_postage, "900");
		app.tap(R.id.tab_jszq_xj);
		// A lone "." is refused with the two-decimal message.
		app.type(R.id.fs_et_advance, ".");
		app.tap(R.id.fs_btn_publishfs);
		app.waitForToast("预付款最多保留两位小数");
		// 900 + 300 + 1800 already makes 3000, and the service charge pushes the sum past the
		// freight.
		app.type(R.id.fs_et_advance, "1800");
		app.tap(R.id.fs_btn_publishfs);
		app.waitForToast("油卡、路桥费、预付款与服务费之和不能大于运费");
		// None of the refused attempts gave the freight an order.
		assertNull(source.order);
	}
}
