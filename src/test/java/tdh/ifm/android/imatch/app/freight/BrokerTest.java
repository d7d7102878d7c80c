/*
 * Runs a broker's handling of orders given to him, through AppDriver against its server. Each test
 * seeds a shipper and orders on the server with publish and give, then logs the broker in as
 * certified. It opens the waiting list from the home's quote button and acts on an order's detail
 * screen. The outcome is read off the server-side order's state and fields. openFirst is shared by
 * both tests, and a new driver is made per test and stopped after it.
 */
package tdh.ifm.android.imatch.app.freight;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Freight;
import backend.Member;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/** A broker's orders waiting for him: he declines one, takes one on without a driver yet, gives one to a friend driver. */
@RunWith(RobolectricTestRunner.class)
public class BrokerTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** Opens the first order of the waiting list in the broker's detail. */
	private void openFirst() {
		// Waits until the list has rows, then opens row 0's detail. The detail counts as loaded
		// once its type shows 钢材, the type every seeded order carries.
		app.waitUntil("the orders", () -> app.rows(R.id.lv_fs).getCount() > 0);
		app.row(R.id.lv_fs, 0).findViewById(R.id.rl_fsdetail).performClick();
		app.follow("SearchFsDetailByBrokerActivity_");
		app.waitUntil("the detail", () -> "钢材".equals(((TextView) app.view(R.id.fs_tv_type)).getText().toString()));
	}

	@Test
	public void brokerDeclinesOneOrderAndDefersTheOther() {
		Member shipper = app.server.accounts.addMember("13900008401", "S", "杭州货运");
		app.logInCertified("13900008402", "AGENT", "钱经纪");
		Member broker = app.server.freight.member("13900008402");
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("depart", 330106);
		fields.put("target", 310115);
		fields.put("fsType", "钢材");
		// Two orders go to the broker, at 3000 and 2000, and the same map serves as source fields
		// and order terms. The first row opened is expected to be the declined order.
		Freight.Order declined = app.server.freight.give(app.server.freight.publish(shipper, fields), broker, 3000, fields);
		Freight.Order deferred = app.server.freight.give(app.server.freight.publish(shipper, fields), broker, 2000, fields);
		app.openTab("myTrucker");
		app.waitUntil("the certified home", () -> "已认证".equals(((TextView) app.view(R.id.tv_mbelevel)).getText().toString()));
		app.tap(R.id.btn_quote);
		Activity waiting = app.follow("SearchFsToCarrierListByBrokerActivity_");
		openFirst();
		app.tap(R.id.btn_cancel_order);
		app.waitForToast("取消接单成功");
		app.follow("OrderManageByAgentActivity_");
		// Declining sets the order's state to C.
		assertEquals("C", declined.state());

		// Back on the waiting list, which must now show only the other order.
		app.resume(waiting);
		app.waitUntil("the other order", () -> app.rows(R.id.lv_fs).getCount() == 1);
		openFirst();
		app.tap(R.id.btn_confirm_order);
		// Cancel in the confirm dialog defers the driver choice: the order goes to PI, and the
		// broker is recorded as agentId.
		app.tapInDialog(R.id.dialog_custom_cancel);
		app.waitForToast("暂不指派");
		app.follow("OrderManageByAgentActivity_");
		assertEquals("PI", deferred.state());
		assertEquals(broker.id, deferred.fs.get("agentId"));
	}

	/** The broker confirms the order for a friend driver, signing the three-party agreement on the way. */
	@Test
	public void brokerAssignsAFriendDriver() {
		Member shipper = app.server.accounts.addMember("13900008403", "S", "杭州货运");
		Member driver = app.server.accounts.addMember("13900008405", "C", "王师傅");
		driver.level = "A";
		app.logInCertified("13900008404", "AGENT", "钱经纪");
		Member broker = app.server.freight.member("13900008404");
		// The driver must be the broker's friend before the friend pick on the detail screen runs.
		app.server.friends.addFriends("13900008404", "13900008405");
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("depart", 330106);
		fields.put("target", 310115);
		fields.put("fsType", "钢材");
		Freight.Order order = app.server.freight.give(app.server.freight.publish(shipper, fields), broker, 3000, fields);
		app.openTab("myTrucker");
		app.waitUntil("the certified home", () -> "已认证".equals(((TextView) app.view(R.id.tv_mbelevel)).getText().toString()));
		app.tap(R.id.btn_quote);
		app.follow("SearchFsToCarrierListByBrokerActivity_");
		openFirst();
		assertEquals("3000元", ((TextView) app.view(R.id.fs_tv_bidder)).getText().toString()); // the row's freight
		Activity detail = app.current;
		app.tap(R.id.btn_confirm_order);
		// Confirming this dialog leads on to the friend pick; the second dialog confirms the
		// assignment, and the toast then names the driver.
		app.tapInDialog(R.id.dialog_custom_confirm);
		app.pickTheFriend(detail);
		app.tapInDialog(R.id.dialog_common_confirm);
		app.waitForToast("已指定王师傅承运");
		app.follow("OrderManageByAgentActivity_");
		// Assigned: state I, with carrierId the driver's id and agentId the broker's.
		assertEquals("I", order.state());
		assertEquals(driver.id, order.fs.get("carrierId"));
		assertEquals(broker.id, order.fs.get("agentId"));
	}
}
