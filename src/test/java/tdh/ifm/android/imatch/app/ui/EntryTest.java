/*
 * Starts the ad pages and the welcome screen directly by intent and follows where each leads. The
 * ad test depends on the order of its two starts: the first leaves firstStart set, so the second
 * goes straight to login. The welcome test checks both buttons, then shows that after a log-on the
 * screen forwards to login without a tap.
 */
package tdh.ifm.android.imatch.app.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;

/** The alternative entries that nothing in the app starts: the first-start ad pages and the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private void start(Class<?> screen) {
		app.start(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	@Test
	public void adPagesOnTheFirstStartOnly() {
		start(SplashAdActivity_.class);
		SplashAdActivity ads = (SplashAdActivity) app.current;
		// The pager advances on its own; the button on page 1, the last, is clicked only once that
		// page shows.
		app.waitUntil("the last page", () -> ads.adPager.getCurrentItem() == 1);
		((android.view.View) ads.pageViews.get(1)).findViewById(R.id.btn_splash).performClick();
		app.follow("LoginActivity_");
		// Leaving the ads stores firstStart as true; the false default makes a missing key fail
		// the check.
		assertTrue(PreferenceUtil.getBoolean("firstStart", false));

		start(SplashAdActivity_.class);
		app.follow("LoginActivity_");
	}

	@Test
	public void welcomeScreenLeadsToLoginAndRegister() {
		start(IndexActivity_.class);
		app.tap(R.id.btn_go_register);
		app.follow("RegisterActivity_");
		start(IndexActivity_.class);
		app.tap(R.id.btn_go_login);
		app.follow("LoginActivity_");

		// Once a member has logged on, starting the welcome screen leads to login with no tap.
		app.logIn("13900007701", "C", "王师傅");
		start(IndexActivity_.class);
		app.follow("LoginActivity_");
	}
}
