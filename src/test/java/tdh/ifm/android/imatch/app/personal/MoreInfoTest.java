/*
 * Tests the more-info menu of a logged-in carrier, started directly in setUp. One test submits
 * feedback and opens the FAQ page; the other opens the version screen and runs an update check
 * that fails.
 */
package tdh.ifm.android.imatch.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tdh.ifm.android.imatch.app.AppDriver;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.personal.MoreInfoActivity_;

/** The "more" menu, which nothing in the app starts: feedback, help pages and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MoreInfoTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		app.logIn("13900009001", "C", "王师傅");
		app.start(new Intent(app.current, MoreInfoActivity_.class));
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void feedbackAndFaq() {
		// Kept so the FAQ entry can be reached after the feedback screen becomes current.
		android.app.Activity more = app.current;
		app.tap(R.id.act_feedback);
		app.follow("FeedbackActivity");
		// An empty submit is rejected with a toast and sends nothing.
		app.tap(R.id.btn_submit_feedback);
		app.waitForToast("请输入反馈内容");
		app.type(R.id.input_feedback, "希望增加夜间模式");
		app.tap(R.id.btn_submit_feedback);
		app.waitForToast("你的反馈意见已经提交。");
		// The server stores each feedback as the sender's mobile, a colon and the text.
		assertEquals("13900009001: 希望增加夜间模式", app.server.personal.feedback.get(0));

		app.current = more;
		app.tap(R.id.act_faq);
		app.follow("FaqActivity");
		// The FAQ screen loads a fixed help page into its WebView.
		assertEquals("http://www.logistics-portal.example/app_support/help/faq.html",
				shadowOf((WebView) app.view(R.id.web_contactus)).getLastLoadedUrl());
	}

	@Test
	public void updateCheckWithTheServerUnreachable() throws Exception {
		app.tap(R.id.act_checkupdate);
		app.follow("ProductInfoActivity_");
		// The version line ends with the app's version string.
		assertTrue(((TextView) app.view(R.id.set_txt_product_version)).getText().toString().endsWith("v1.0"));
		app.tap(R.id.set_btn_checkupdate);
		// With no update answer the check fails and says so in a toast.
		app.waitForToast("检查更新失败，请稍后再试");

	}
}
