/*
 * Seeds two orders, one made three days ago and one made now, and opens a list that shows both. It
 * then sets a date range in the filter dialog and expects one row to remain. pick sets a single
 * date by tapping a dialog row, turning the day wheel of the latest popup window and confirming.
 * The start date gets 00:00:00 and the end date 23:59:59; an end before the start is refused with
 * a toast and left empty.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.util.Date;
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

import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;

/** The date picker as the waybill and shared-task lists use it to filter by the day the orders were made. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** Taps the row of the filter dialog, turns the day wheel back that many days from today and confirms. */
	private void pick(Dialog filter, int row, int daysBack) {
		filter.findViewById(row).performClick();
		// Robolectric tracks the latest popup window shown; the date wheel is expected to be in
		// that one.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		WheelView day = popup.findViewById(R.id.day);
		// Offset from the current item: 0 keeps it and 1 goes one day earlier.
		day.setCurrentItem(day.getCurrentItem() - daysBack);
		popup.findViewById(R.id.btn_confirm_date).performClick();
		app.idle();
	}

	private static String text(Dialog filter, int id) {
		return ((TextView) filter.findViewById(id)).getText().toString();
	}

	@Test
	public void waybillsOfTheDaysPicked() {
		Member shipper = app.server.accounts.addMember("13900007901", "S", "杭州货运");
		Member carrier = app.server.accounts.addMember("13900007902", "C", "王师傅");
		for (int daysAgo : new int[] { 3, 0 }) {
			Map<String, Object> fs = new HashMap<String, Object>();
			fs.put("departCt", 330106);
			fs.put("targetCt", 310100);
			fs.put("freight", 250000L);
			// createTime is overwritten after adding: 3 days is 3 × 86400000 = 259200000 ms before
			// now, outside today's range.
			app.server.orders.add(shipper, carrier, fs).put("createTime", System.currentTimeMillis() - daysAgo * 86400000L);
		}
		app.logInAs(shipper.mobile);
		app.openTab("myTrucker");
		app.tap(R.id.btn_quote);
		app.follow("OrderManageActivity_");
		app.waitUntil("both orders", () -> app.rows(R.id.lv_order_manage).getCount() == 2);

		app.tap(R.id.title_btn_right);
		Dialog filter = ShadowDialog.getLatestDialog();
		String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
		pick(filter, R.id.rl_start, 0);
		assertEquals(today + " 00:00:00", text(filter, R.id.et_start_date));
		// An end of yesterday falls before today's 00:00:00 start, so it is refused and the field
		// stays empty.
		pick(filter, R.id.rl_end, 1);
		app.waitForToast("结束时间须晚于起始时间");
		assertEquals("", text(filter, R.id.et_end_date));
		pick(filter, R.id.rl_end, 0);
		assertEquals(today + " 23:59:59", text(filter, R.id.et_end_date));
		filter.findViewById(R.id.btn_date_confirm).performClick();
		// The order made three days ago is filtered out.
		app.waitUntil("today's order", () -> app.rows(R.id.lv_order_manage).getCount() == 1);
	}

	/** The carrier's shared tasks, filtered by today's date through the query's confirm button. */
	@Test
	public void sharedTasksOfTheDaysPicked() {
		Member owner = app.server.accounts.addMember("13900007903", "C", "李车队");
		Member shipper = app.server.accounts.addMember("13900007904", "S", "杭州货运");
		Member carrier = app.server.accounts.addMember("13900007905", "C", "王师傅");
		for (int daysAgo : new int[] { 3, 0 }) {
			Map<String, Object> order = app.server.orders.add(shipper, carrier, new HashMap<String, Object>());
			// The owner becomes the agent of each order, and the owner's list is the one checked
			// below.
			order.put("agentId", owner.id);
			order.put("createTime", System.currentTimeMillis() - daysAgo * 86400000L);
		}
		app.logInAs(owner.mobile);
		PreferenceUtil.putString("merlevelcd", "A"); // certified, as the member's profile reply stores it
		app.openTab("myTrucker");
		app.tap(R.id.btn_share);
		app.follow("OrderManageByBrokerActivity_");
		app.waitUntil("both tasks", () -> app.rows(R.id.lv_order_manage).getCount() == 2);

		app.tap(R.id.title_btn_right);
		Dialog filter = ShadowDialog.getLatestDialog();
		pick(filter, R.id.rl_start, 0);
		// Start and end both today, so the range is today 00:00:00 to 23:59:59.
		pick(filter, R.id.rl_end, 0);
		filter.findViewById(R.id.btn_date_confirm).performClick();
		app.waitUntil("today's task", () -> app.rows(R.id.lv_order_manage).getCount() == 1);
	}
}
