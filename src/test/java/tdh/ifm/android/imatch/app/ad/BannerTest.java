/*
 * Checks that the banners on the myTrucker home tab are the server's banner images, in the order
 * they were added, and that a banner added later shows at the next login. banners reads the image
 * URLs from the items of the cycle pager fragment on the opened tab. tearDown removes the stored
 * ADVER images so they do not carry into later tests.
 */
package tdh.ifm.android.imatch.app.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.db.ImageDao;

/** The home screens' banners: the images the server hands out when the login screen asks. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
		// the app's database helper outlives the test in this class loader
		new ImageDao(RuntimeEnvironment.getApplication()).deleteByType("ADVER");
	}

	private List<String> banners(Activity home) {
		// The pager is a fragment, looked up by its container id on the activity that openTab
		// returned.
		CycleViewPager pager = (CycleViewPager) home.getFragmentManager()
				.findFragmentById(R.id.fragment_cycle_viewpager_content);
		List<String> urls = new ArrayList<String>();
		for (Object item : pager.items) {
			// Every item is cast to AdItem and read for its image URL.
			urls.add(((AdItem) item).getImageUrl());
		}
		return urls;
	}

	@Test
	public void homeBannersAreTheServersImages() {
		app.server.home.addBanner("ADVER", "http://127.0.0.1/imatch/banner/spring.png");
		app.server.home.addBanner("ADVER", "http://127.0.0.1/imatch/banner/wallet.png");
		app.logIn("13900007601", "C", "王师傅");
		assertEquals(Arrays.asList("http://127.0.0.1/imatch/banner/spring.png",
				"http://127.0.0.1/imatch/banner/wallet.png"), banners(app.openTab("myTrucker")));
		// The third banner is added after the first login. The second login, as a different member
		// with a different role, is expected to show all three.
		app.server.home.addBanner("ADVER", "http://127.0.0.1/imatch/banner/new.png");
		app.logIn("13900007602", "S", "杭州货运");
		assertEquals(3, banners(app.openTab("myTrucker")).size());
	}
}
