package tdh.ifm.android.imatch.app.activity.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/** The carrier's tasks and what a driver does with an order: states, exceptions, evaluation. */
@RunWith(RobolectricTestRunner.class)
public class OrderTasksTest {
	private AppDriver app;
	private Member shipper;
	private Member carrier;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		shipper = app.server.accounts.addMember("13900009001", "S", "杭州货运");
		carrier = app.server.accounts.addMember("13900009002", "C", "王师傅");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** An order the shipper made of a freight source from Hangzhou to Shanghai, left in that state. */
	private Map<String, Object> order(String state) {
		Map<String, Object> fs = new HashMap<String, Object>();
		fs.put("fsid", 100L + state.length());
		fs.put("departCt", 330106);
		fs.put("targetCt", 310100);
		fs.put("freight", 250000L);
		fs.put("weight", 12.5);
		Map<String, Object> order = app.server.orders.add(shipper, carrier, fs);
		order.put("soStateCd", state);
		return order;
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The text of a view of the current screen. */
	private String shown(int id) {
		return ((TextView) app.view(id)).getText().toString();
	}

	/** The state texts of the task list's rows, once it shows that many. */
	private String states(BaseAdapter adapter, int count) {
		app.waitUntil(count + " rows", () -> adapter.getCount() == count);
		StringBuilder states = new StringBuilder();
		for (int i = 0; i < count; i++) {
			states.append(text(adapter.getView(i, null, null), R.id.item_fs_state)).append(' ');
		}
		return states.toString().trim();
	}

	@Test
	public void carrierTasksByStateOpenTheDetail() {
		order("I");
		order("A");
		order("D");
		app.logInAs(carrier.mobile);
		AllOrderMgmtActivity tasks = (AllOrderMgmtActivity) app.openTab("order");
		assertEquals("D A I", states(tasks.adapter, 3));
		app.tap(R.id.tv_sp_tabulation2);
		assertEquals("I", states(tasks.adapter, 1));
		app.tap(R.id.tv_sp_tabulation3);
		assertEquals("A", states(tasks.adapter, 1));

		ListView list = app.view(R.id.list_orders);
		list.performItemClick(null, 1, 1);
		app.follow("SearchFsDetailActivity_");
		assertEquals("当前发车单详情", shown(R.id.tv_title));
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
		app.tap(R.id.tv_sp_tabulation4);
		app.waitUntil("1 row", () -> waybills.adapter.getCount() == 1);
		assertEquals("已完成", text(waybills.adapter.getView(0, null, null), R.id.tv_fs_state));

		((ListView) app.view(R.id.lv_order_manage)).performItemClick(null, 1, 1);
		app.follow("SearchOrderDetailByShipperActivity_");
		assertEquals(String.valueOf(done.get("orderNo")), shown(R.id.fs_tv_orderno));
		assertEquals("2500元", shown(R.id.fs_tv_bidder));
	}
}
