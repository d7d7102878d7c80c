/*
 * Opens the new-user guide through the home tab of a new member of each type and checks its image
 * set, its paging and its skip button. openGuide logs on, opens the home tab and follows the guide
 * that the tab starts. The carrier test then opens the tab again to show that the guide does not
 * start a second time.
 */
package tdh.ifm.android.imatch.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tdh.ifm.android.imatch.app.AppConstants;
import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;

/** The new-user guide that the home screen of each member type opens the first time. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private GuideActivity openGuide(String mobile, String type) {
		app.logIn(mobile, type, "新用户");
		app.openTab("myTrucker");
		return (GuideActivity) app.follow("GuideActivity_");
	}

	@Test
	public void carrierPagesThroughTheGuideOnce() {
		GuideActivity guide = openGuide("13900007201", "C");
		// assertSame checks for the very array of that member type, so the image set follows the
		// type.
		assertSame(AppConstants.GUIDE_IMAGES_C, GuideActivity.guideImages);
		View page = guide.pages.get(0);
		// Four clicks on the page advance the guide without finishing it; by then the skip button
		// is hidden, and one more click ends it.
		for (int i = 1; i < 5; i++) {
			page.performClick();
		}
		assertEquals(View.GONE, page.findViewById(R.id.btn_splash).getVisibility());
		assertFalse(guide.isFinishing());
		page.performClick();
		assertTrue(guide.isFinishing());

		// The driver is pointed back at the main screen so the tab can be opened again.
		app.current = app.main;
		app.openTab("myTrucker");
		app.idle();
		Intent next;
		// Every activity started since then is drained, and none may be the guide.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			assertFalse(next.getComponent().getClassName().endsWith("GuideActivity_"));
		}
	}

	@Test
	public void shipperAndBrokerSkipTheirGuides() {
		GuideActivity guide = openGuide("13900007202", "S");
		assertSame(AppConstants.GUIDE_IMAGES_S, GuideActivity.guideImages);
		// For these types the skip button on the first page ends the guide at once.
		guide.pages.get(0).findViewById(R.id.btn_splash).performClick();
		assertTrue(guide.isFinishing());

		guide = openGuide("13900007203", "AGENT");
		assertSame(AppConstants.GUIDE_IMAGES_AGENT, GuideActivity.guideImages);
		guide.pages.get(0).findViewById(R.id.btn_splash).performClick();
		assertTrue(guide.isFinishing());
	}
}
