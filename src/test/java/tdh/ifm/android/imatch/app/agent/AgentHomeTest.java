/*
 * Follows an agent on the myTrucker home tab from first login, through certification on the
 * personal tab, and back. The first open starts the guide once and records it in preferences.
 * Before certification, the carrier button only shows a toast and redirects to the personal tab.
 * After certifying with a photo, home loads the portrait from the server and shows the certified
 * level, and each button opens its own screen.
 */
package tdh.ifm.android.imatch.app.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.CacheManager;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;

/** The agent's home: the guide on first open, the certification gate, its buttons, the photo of his certification. */
@RunWith(RobolectricTestRunner.class)
public class AgentHomeTest {
	private static final String MOBILE = "13900010001";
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
	public void agentHomeButtonsOpenTheirScreensOnceCertified() throws Exception {
		app.logIn(MOBILE, "AGENT", "钱经纪");
		Activity home = app.openTab("myTrucker");
		// The guide starts on the first open; follow makes it current, so home is set back as
		// current afterwards.
		app.follow("GuideActivity_");
		app.current = home;
		assertEquals("钱经纪", ((TextView) app.view(R.id.txt_trucker_no)).getText().toString());
		assertEquals("未认证", ((TextView) app.view(R.id.tv_mbelevel)).getText().toString());

		app.tap(R.id.btn_carrier);
		app.waitForToast("尚未认证，请到会员中心完善资料");
		// The redirect carries tab=personal in its intent.
		assertEquals("personal", app.follow("MainTabActivity_").getIntent().getStringExtra("tab"));

		// he certifies from his personal tab with his photo, which his home then loads from the server
		app.openTab("personal");
		app.tap(R.id.ll_usr_state);
		app.follow("UpdateInfoByShipperActivity_");
		app.tap(R.id.update_certification);
		app.follow("CompleteCertificationByBrokerActivity_");
		app.type(R.id.et_user_name, "钱大明");
		app.type(R.id.et_userid, "11010519491231002X");
		app.pickPhoto();
		app.tap(R.id.btn_complete_certification);
		app.waitForToast("资料已提交审核");
		// The portrait arrives asynchronously after the resume, so the bitmap cache is polled
		// under head_.portrait.
		app.resume(home);
		app.waitUntil("the portrait", () -> CacheManager.get(home).getBitmap("head_.portrait") != null);
		assertEquals(40, CacheManager.get(home).getBitmap("head_.portrait").getWidth());
		// Home is resumed once more before its level is read, and by then it is expected to show
		// 已认证.
		app.resume(home);
		assertEquals("已认证", ((TextView) app.view(R.id.tv_mbelevel)).getText().toString());
		app.tapOpens(R.id.btn_share, "SearchFsBidListActivity_");
		app.tapOpens(R.id.btn_quote, "SearchFsToCarrierListByBrokerActivity_");
		app.tapOpens(R.id.btn_carrier, "OrderManageByAgentActivity_");
		app.tapOpens(R.id.btn_line_price, "SearchFsListActivity_");
		app.tapOpens(R.id.title_btn_right, "SystemMsgActivity_");

		app.current = app.main;
		app.openTab("myTrucker");
		// Opening the tab again must start no activity, and the guide's preference key must hold
		// guide.
		assertNull("the guide opens once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("guide", PreferenceUtil.getString("guide_1.2.0_b", ""));
	}
}
