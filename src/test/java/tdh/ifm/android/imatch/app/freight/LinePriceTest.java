/*
 * Checks that a certified shipper can go from the line price query to a line's capacity screen,
 * and on to the order form with the line's cities filled in. Each addLine call seeds the server
 * with one line carrying fixed prices and a single weight rate, so the query list shows just the
 * lines added. A new driver is made per test and stopped after it.
 */
package tdh.ifm.android.imatch.app.freight;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/** A shipper queries the line prices, opens a line's capacity and goes on to place an order on it. */
@RunWith(RobolectricTestRunner.class)
public class LinePriceTest {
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
	 * Depart and target are city codes; the rest of the line is the same for every call.
	 */
	private void addLine(int depart, int target, String name) {
		Map<String, Object> line = new HashMap<String, Object>();
		line.put("departCode", depart);
		line.put("targetCode", target);
		line.put("routeName", name);
		line.put("carrier", "顺达物流");
		line.put("transferPrice", "120");
		line.put("vehiclePrice", "2500");
		Map<String, Object> rate = new HashMap<String, Object>();
		rate.put("name", "重货");
		rate.put("rateFrom", "0");
		rate.put("rateEnd", "10");
		rate.put("price", "300");
		rate.put("calculateTypeCd", "W");
		// The rate list holds one entry: 0 to 10 at 300, calculate type W.
		line.put("tfWvRateList", new Map[] { rate });
		app.server.freight.addLine(line);
	}

	@Test
	public void queryLineAndOrderOnIt() {
		addLine(330100, 310100, "杭州-上海专线");
		addLine(440100, 440300, "广州-深圳专线");
		app.logInCertified("13900008301", "S", "杭州货运");
		app.openTab("order");
		app.tap(R.id.btn_line_price);
		app.follow("QueryPriceV2Activity_");
		ListView lines = app.view(R.id.lv_myline);
		// Both lines are listed once the adapter count minus header and footer views is 2.
		app.waitUntil("the lines", () -> lines.getAdapter().getCount() - lines.getHeaderViewsCount() - lines.getFooterViewsCount() == 2);
		// The first data row sits at the header count; its container is clicked as a tap on the
		// row.
		lines.getAdapter().getView(lines.getHeaderViewsCount(), null, lines).findViewById(R.id.ll_item_order_container).performClick();
		app.follow("TransCapaActivity_");
		assertEquals("杭州-上海专线", ((TextView) app.view(R.id.tv_route_name)).getText().toString());
		app.tap(R.id.btn_down_order);
		app.follow("DownOrderActivity_");
		// The order form takes its cities from the line's codes: 330100 shows 杭州市 and 310100 shows
		// 上海市.
		assertEquals("杭州市", ((TextView) app.view(R.id.et_shipper_send_cityname)).getText().toString());
		assertEquals("上海市", ((TextView) app.view(R.id.et_shipper_receive_cityname)).getText().toString());
	}
}
