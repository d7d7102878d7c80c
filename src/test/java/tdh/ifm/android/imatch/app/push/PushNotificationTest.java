/*
 * Sends Getui pass-through payloads to the app's broadcast receiver and checks the notification it
 * posts and the screen that notification opens, for each member type. push builds the JSON
 * payload, clears earlier notifications, sends the broadcast and returns the notification with id
 * 1, or null when none was posted. target reduces a notification's intent to the simple class name
 * of its screen. Each test logs on first, because which message types become notifications depends
 * on the member type.
 */
package tdh.ifm.android.imatch.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tdh.ifm.android.imatch.app.AppDriver;

/** Getui pass-through messages that become notifications opening the screen they name. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
	private AppDriver app;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** The Getui service hands a pass-through payload to the app's receiver. */
	private Notification push(String type, String refid1) {
		// Only msgTypeCd and refid1 vary; title, text, refid2 and refid3 are fixed, so the title
		// and text checks hold for every call.
		String payload = "{\"text\":\"杭州到上海的货源\",\"title\":\"新消息\",\"msgTypeCd\":\"" + type
				+ "\",\"profileId\":\"1\",\"mobile\":\"13900000000\",\"refid1\":\"" + refid1
				+ "\",\"refid2\":\"42\",\"refid3\":\"20260001\"}";
		NotificationManager notifications = context.getSystemService(NotificationManager.class);
		// Clearing first means id 1 can only hold this push's notification, and a dropped type
		// reads as null rather than the previous one.
		notifications.cancelAll();
		context.sendBroadcast(new Intent("com.igexin.sdk.action.imatch").putExtra("action", 10001)
				.putExtra("payload", payload.getBytes()).putExtra("taskid", "t1").putExtra("messageid", "m1"));
		// Idling lets the receiver handle the broadcast before the notification is fetched.
		app.idle();
		return shadowOf(notifications).getNotification(1);
	}

	private String target(Notification notification) {
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		// The greedy pattern removes everything up to the last dot, so a.b.SystemMsgActivity_
		// becomes SystemMsgActivity_.
		return intent.getComponent().getClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void aPushBecomesANotificationThatOpensItsScreen() {
		app.logIn("13900007401", "C", "王师傅");
		Notification notification = push("SOC_NEW", "88");
		assertEquals("新消息", shadowOf(notification).getContentTitle().toString());
		assertEquals("杭州到上海的货源", shadowOf(notification).getContentText().toString());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		// refid1 "88" comes back as the long extra fsId, and the source extra marks the open as
		// coming from a push.
		assertEquals(88L, open.getLongExtra("fsId", 0));
		assertEquals("push", open.getStringExtra("source"));
		// Starting the saved intent shows that it really reaches the detail screen, not only that
		// it names it.
		assertEquals("SearchFsDetailActivity_", app.start(open).getClass().getSimpleName());
	}

	@Test
	public void aPushWithANonNumericIdDoesNotStopTheApp() {
		// The test ends with no assertion: it passes as long as push does not throw.
		app.logIn("13900007405", "C", "王师傅");
		// a payload whose id is JSON null reads as the text "null"
		push("SOC_NEW", "null");
	}

	@Test
	public void eachMemberTypeHasItsScreensAndDropsOthers() {
		// Carrier: DEPART and AUDIT open screens and QT is dropped; shipper: QT and SOC_CANCEL
		// open screens and DEPART is dropped; agent: SOC opens a screen and QT is dropped. Each
		// logIn switches the member type within this one test.
		app.logIn("13900007402", "C", "王师傅");
		assertEquals("DriverTaskActivity", target(push("DEPART", "")));
		assertEquals("SystemMsgActivity_", target(push("AUDIT", "")));
		assertNull(push("QT", "88"));

		app.logIn("13900007403", "S", "杭州货运");
		assertEquals("SearchFsDetailByShipperActivity_", target(push("QT", "88")));
		assertEquals("OrderManageActivity_", target(push("SOC_CANCEL", "88")));
		assertNull(push("DEPART", ""));

		app.logIn("13900007404", "AGENT", "钱经纪");
		assertEquals("OrderDetailByAgentActivity_", target(push("SOC", "88")));
		assertNull(push("QT", "88"));
	}
}
