/*
 * Drives the shipper's settlement centre through AppDriver against app.server. Each test seeds
 * members, settled orders and invoices on the server, logs in, opens the centre from the home tab,
 * and reads totals, list rows and detail screens off the views. rows and loadMore measure and page
 * the app's lists, and settled creates one completed order per call. setUp makes a new driver and
 * carrier for each test and tearDown stops the driver. The last test builds the path test screen
 * on its own, without the driver.
 */
package tdh.ifm.android.imatch.app.agent;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.account.SettlePathTestActivity;

/** The settlement centre from the shipper's home: the chart, settlement details, invoices and their details. */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest {
	/**
	 * Shipper's mobile: the login in the tests and the owner of every order that settled creates.
	 */
	private static final String MOBILE = "13900010101";
	private AppDriver app;
	private Member carrier;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		// The carrier that each settled order is given to, added before any test logs in.
		carrier = app.server.accounts.addMember("13900010102", "C", "王师傅");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** The settlement centre, from the logged-in shipper's home tab. */
	private Activity openCentre() {
		Activity home = app.openTab("myTrucker");
		app.follow("GuideActivity_");
		// The guide screen that opens over home is followed first; home is then made current again
		// so the service button is tapped on it.
		app.current = home;
		app.tap(R.id.btn_service);
		return app.follow("SettlemnetChartingActivity_");
	}

	private String text(int id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	/** Rows of the list, without the list's header and footer. */
	private int rows(int list) {
		ListView view = app.view(list);
		// The adapter count includes header and footer views, so both are taken off: 22 adapter
		// entries with one header and one footer give 20 rows.
		return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
	}

	/** The user taps "load more" under the list. */
	private void loadMore(int list) {
		ListAdapter adapter = ((ListView) app.view(list)).getAdapter();
		// The last adapter position is taken to be the load-more footer. A new view is built for
		// it and clicked, then the driver idles so the click's work runs before the caller checks
		// the rows.
		adapter.getView(adapter.getCount() - 1, null, (ViewGroup) app.view(list)).performClick();
		app.idle();
	}

	/**
	 * A completed order of the shipper settled through the platform at that freight (yuan), with
	 * its 1 % charge; tests that start behind the payment of its freight settle it here.
	 */
	private Map<String, Object> settled(int target, int freight, boolean paid) {
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("depart", 330100);
		fields.put("target", target);
		Map<String, Object> terms = new HashMap<String, Object>();
		// Commission is 1 % of freight and remainfee the other 99 %, both as strings: freight 5000
		// gives "50.0" and "4950.0".
		terms.put("commission", String.valueOf(freight / 100.0));
		terms.put("remainfee", String.valueOf(freight * 0.99));
		// The order is published from the shipper, given to the carrier at that freight with these
		// terms, then settled. The returned map holds the order's fee fields; the first test edits
		// them and reads the order number from it.
		return app.server.agent.settle(app.server.freight.give(app.server.freight.publish(app.server.freight.member(MOBILE), fields),
				carrier, freight, terms), paid);
	}

	@Test
	public void shipperOpensTheChartTheDetailsAndAnInvoice() {
		app.logIn(MOBILE, "S", "杭州货运");
		app.server.home.member(MOBILE).profile.put("bank_name", "工商银行");
		// Freight 10000 is settled in full and freight 5000 is not, so the totals below are 15000
		// gross, 100 + 50 = 150 in charges, 100 + 20 = 120 paid and 30 unpaid.
		settled(310000, 10000, true);
		Map<String, Object> fees = settled(320100, 5000, false);
		fees.put("settlementCharge", 2000d); // 20 of its charge of 50 paid
		// The row shows a hundredth of these values: 3000 as "30", 20000 as "200", 4000 as "40"
		// and 100000 as "1000".
		fees.put("noSettlement", 3000d);
		fees.put("postage", 20000d);
		fees.put("tolls", 4000d);
		fees.put("advanceCash", 100000d);
		app.server.agent.issueInvoice(MOBILE, "杭州货运有限公司");
		Activity centre = openCentre();
		app.waitUntil("the totals", () -> "15000".equals(text(R.id.et_gross_freight)));
		assertEquals("150", text(R.id.et_clearing_fee));
		assertEquals("120", text(R.id.et_paid));
		assertEquals("30", text(R.id.et_nopayment));
		// The chart is checked only as the single child of its frame.
		assertEquals(1, ((FrameLayout) app.view(R.id.chart_my)).getChildCount());

		app.tap(R.id.btn_settlement_details);
		app.follow("SettlementDetailsActivity_");
		app.waitUntil("the settlements", () -> rows(R.id.lv_list_set) == 2);
		// each view of a row shows the field of its name
		ListView settlements = app.view(R.id.lv_list_set);
		// The data row after the first is the 5000 order whose fees were edited above.
		View settled = settlements.getAdapter().getView(settlements.getHeaderViewsCount() + 1, null, settlements);
		// These texts pair by index with the view ids below; the order number comes from the
		// settle map.
		String[] shown = { String.valueOf(fees.get("orderNumber")), "5000", "50", "20", "30", "200", "40", "1000" };
		int[] views = { R.id.et_order_number, R.id.tv_freight, R.id.tv_login_gray, R.id.tv_yes_settlement,
				R.id.tv_no_settlement, R.id.tv_postage, R.id.tv_tools, R.id.tv_advance_cash };
		for (int i = 0; i < views.length; i++) {
			assertEquals(shown[i], ((TextView) settled.findViewById(views[i])).getText().toString());
		}
		app.current = centre;
		app.tap(R.id.btn_make_billing);
		app.follow("BillingDetailsActivity_");
		app.waitUntil("the invoices", () -> rows(R.id.lv_list_invoice) == 1);
		// Invoiced 120 equals the paid total, so nothing is left uninvoiced.
		assertEquals("120", text(R.id.tv_yinvoice_money));
		assertEquals("0", text(R.id.tv_noinvoice_money));
		ListView list = app.view(R.id.lv_list_invoice);
		// Position 1 skips one header view to reach the only invoice.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("FP00000001", ((TextView) row.findViewById(R.id.et_invoice_number)).getText().toString());
		// The click goes to the row's inner layout, not to the row itself.
		row.findViewById(R.id.ll_invoice2).performClick();
		app.follow("InvoiceDetailsActivity_");
		app.waitUntil("the invoice", () -> "FP00000001".equals(text(R.id.et_invoice_number)));
		assertEquals("杭州货运有限公司", text(R.id.et_invoice_title));
		assertEquals("工商银行", text(R.id.et_bank_name));
		// The invoice lists both settled orders.
		app.waitUntil("its orders", () -> rows(R.id.lv_invoice_dateils) == 2);
		ListView ships = app.view(R.id.lv_invoice_dateils);
		// a tap on an order of the invoice does nothing (and no longer throws)
		ships.performItemClick(ships.getAdapter().getView(1, null, ships), 1, 1);
	}

	@Test
	public void emptyCentreThenPagesOfTwentyLoadMore() {
		app.logIn(MOBILE, "S", "杭州货运");
		Activity centre = openCentre();
		// With no orders the gross freight shows 0, and the details screen reports the empty list
		// by toast.
		app.waitUntil("the totals", () -> "0".equals(text(R.id.et_gross_freight)));
		app.tap(R.id.btn_settlement_details);
		Activity details = app.follow("SettlementDetailsActivity_");
		app.waitForToast("暂无相关数据");

		// 21 orders and invoices at freight 1000 make one more than a page of 20, so the last
		// appears only after load more.
		for (int i = 0; i < 21; i++) {
			settled(310000, 1000, true);
			app.server.agent.issueInvoice(MOBILE, "发票" + i);
		}
		// The empty details screen is finished and reopened from the centre so its list is fetched
		// again with the new data.
		details.finish();
		app.current = centre;
		app.tap(R.id.btn_settlement_details);
		app.follow("SettlementDetailsActivity_");
		app.waitUntil("a page", () -> rows(R.id.lv_list_set) == 20);
		loadMore(R.id.lv_list_set);
		app.waitUntil("the next page", () -> rows(R.id.lv_list_set) == 21);

		app.current = centre;
		app.tap(R.id.btn_make_billing);
		app.follow("BillingDetailsActivity_");
		app.waitUntil("a page", () -> rows(R.id.lv_list_invoice) == 20);
		loadMore(R.id.lv_list_invoice);
		app.waitUntil("the next page", () -> rows(R.id.lv_list_invoice) == 21);
		ListView list = app.view(R.id.lv_list_invoice);
		// Position 21, behind one header, is the 21st invoice: the one issued last, titled with i
		// = 20.
		View last = list.getAdapter().getView(21, null, list);
		assertEquals("发票20", ((TextView) last.findViewById(R.id.et_invoice_title)).getText().toString());
	}

	@Test
	public void pathTestScreenDrawsItsChart() {
		// Built directly by Robolectric with an empty intent, outside the driver and its server.
		Activity screen = Robolectric.buildActivity(SettlePathTestActivity.class, new Intent()).setup().get();
		View chart = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Laid out and drawn at 480 × 800 into an ARGB_8888 bitmap. The test passes if drawing
		// does not throw and the content's first child is a PathTestView.
		chart.layout(0, 0, 480, 800);
		chart.draw(new Canvas(bitmap));
		assertEquals("PathTestView", chart.getClass().getSimpleName());
	}
}
