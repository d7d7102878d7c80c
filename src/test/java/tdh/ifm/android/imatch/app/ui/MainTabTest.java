/*
 * Logs on one member of each type and opens the four tabs in order, checking the screen each one
 * brings up; assertTabs takes the expected simple class names in tab order.
 */
package tdh.ifm.android.imatch.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tdh.ifm.android.imatch.app.AppDriver;

/** The main screen's tabs for each member type, each tab's screen opening. */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private void assertTabs(String... screens) {
		String[] tags = { "myTrucker", "order", "myFriend", "personal" };
		for (int i = 0; i < tags.length; i++) {
			// A null entry means the tab is absent for that type, and openTab then returns null.
			if (screens[i] == null) {
				assertNull(app.openTab(tags[i]));
			} else {
				app.openTab(tags[i]);
				app.idle();
				assertEquals(screens[i], app.current.getClass().getSimpleName());
			}
			// The driver is set back on the main screen after each tab, so the next openTab starts
			// from there.
			app.current = app.main;
		}
	}

	@Test
	public void carrierTabs() {
		app.logIn("13900003001", "C", "王师傅");
		assertTabs("MainActivity_", "AllOrderMgmtActivity_", "FriendListActivity_", "PersonalMainActivity_");
	}

	@Test
	public void shipperTabs() {
		app.logIn("13900003002", "S", "杭州货运");
		assertTabs("AllocationByShipperActivity_", "MainByShipperActivity_", "FriendListActivity_",
				"PersonalMainByShipperActivity_");
	}

	@Test
	public void agentTabs() {
		app.logIn("13900003003", "AGENT", "钱经纪");
		// Agents have no order tab.
		assertTabs("AgentMainActivity_", null, "FriendListActivity_", "PersonalMainByShipperActivity_");
	}
}
