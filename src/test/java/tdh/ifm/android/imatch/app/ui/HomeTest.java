package tdh.ifm.android.imatch.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.test.platform.app.InstrumentationRegistry;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;

/** The home screens of each member type: their buttons and the certification gate in front of them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** The user comes back to the screen: it resumes and asks the server again. */
	private void resume(Activity screen) {
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
		app.current = screen;
		app.idle();
	}

	private void tapOpens(int button, String screen) {
		app.tap(button);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen, next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
	}

	@Test
	public void carrierHomeButtonsOpenTheirScreensOnceCertified() {
		app.logIn("13900007001", "C", "王师傅");
		Activity home = app.openTab("myTrucker");
		app.follow("GuideActivity_");
		app.current = home;
		assertEquals("未认证", ((TextView) app.view(R.id.tv_mbelevel)).getText().toString());

		app.tap(R.id.btn_quote);
		app.waitForToast("尚未认证，请到会员中心完善资料");
		assertEquals("personal", app.follow("MainTabActivity_").getIntent().getStringExtra("tab"));

		app.server.home.member("13900007001").level = "A";
		resume(home);
		app.waitUntil("the level", () -> "A".equals(PreferenceUtil.getString("merlevelcd", "")));
		resume(home);
		assertEquals("已认证", ((TextView) app.view(R.id.tv_mbelevel)).getText().toString());
		tapOpens(R.id.btn_quote, "SearchFsBidListActivity_");
		tapOpens(R.id.btn_carrier, "SearchFsToCarrierListActivity_");
		tapOpens(R.id.btn_share, "OrderManageByBrokerActivity_");
		tapOpens(R.id.btn_waybill, "DriverTaskActivity");
		tapOpens(R.id.btn_line_price, "SearchFsListActivity_");
		app.tap(R.id.btn_telServeice);
		assertEquals("tel:4000000000",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}
}
