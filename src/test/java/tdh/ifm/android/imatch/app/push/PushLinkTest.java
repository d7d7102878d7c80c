package tdh.ifm.android.imatch.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import tdh.ifm.android.imatch.app.AppDriver;

/**
 * The push link that the main screen starts after log-on: log-on, heartbeat, and the session
 * expiry that it reports, which sends the user back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushLinkTest {
	/**
	 * The same number logs on, has its sessions expired and gets the friend.
	 */
	private static final String MOBILE = "13900002001";
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		app.logIn(MOBILE, "C", "李师傅");
		// The main screen's start of the push service is only recorded, so the test builds and
		// starts that service itself.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PushService.class.getName(), service.getComponent().getClassName());
		// the host runs the service that the main screen started; its first check may find the
		// link not yet up and leave it to the next start, which the system makes (START_STICKY)
		ServiceController<PushService> push = Robolectric.buildService(PushService.class, service).create().startCommand(0, 1);
		// the check runs on the serial executor of AsyncTasks: one queued after it ends after it
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... none) {
				return null;
			}
		}.execute().get(30, TimeUnit.SECONDS);
		// No heartbeat thread means the first check found the link down, so a second start repeats
		// it.
		if (heartbeats().isEmpty()) {
			push.startCommand(0, 2);
		}
		app.waitUntil("the push log-on", () -> PushClient.getInstance().isLoggedIn());
	}

	@After
	public void tearDown() throws InterruptedException {
		PushClient.getInstance().destroy();
		// an ending heartbeat thread disconnects the client: let it end before the next test's link,
		// one left waiting for a log-on reply too
		PushClient.logonDone = true;
		for (Thread t : heartbeats()) {
			// Each heartbeat thread gets at most 5 s to end.
			t.join(5000);
		}
		// The flag is static: it is reset so the next test waits for a real log-on reply.
		PushClient.logonDone = false;
		// the app's log-on again after an expiry (on the client's I/O thread) ends before the server does;
		// when two requests expire together, each I/O thread logs on in turn, and a new connection that
		// falls to the one that waits ends only as the connect gives up after 30 s: two such log-ons
		// may take a minute
		long end = System.currentTimeMillis() + 90000;
		try {
			// Idling lets the main-thread work that the log-on posts run; the loop gives up at the
			// 90 s deadline.
			while (loggingOnAgain() && System.currentTimeMillis() < end) {
				app.idle();
				Thread.sleep(20);
			}
			assertFalse("the log-on again still runs", loggingOnAgain());
		} finally {
			// The app stops even when the assertion fails.
			app.stop();
		}
	}

	/**
	 * A log-on again is seen by the method name "logon2" on the stack of any thread.
	 */
	private static boolean loggingOnAgain() {
		return Thread.getAllStackTraces().values().stream()
				.anyMatch(stack -> Arrays.stream(stack).anyMatch(f -> "logon2".equals(f.getMethodName())));
	}

	private static List<Thread> heartbeats() {
		List<Thread> threads = new ArrayList<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if ("heartbeat".equals(t.getName()) && t.isAlive()) {
				threads.add(t);
			}
		}
		return threads;
	}

	/** The heartbeat thread sleeps a minute between beats: wake it for the next one. */
	private static void nextHeartbeat() {
		for (Thread t : heartbeats()) {
			t.interrupt();
		}
	}

	@Test
	public void heartbeatsKeepTheLink() {
		// The session id must not change: a heartbeat keeps the log-on and does not log on anew.
		long session = PushClient.getInstance().sessionId;
		int beats = app.server.accounts.heartbeats();
		nextHeartbeat();
		app.waitUntil("a heartbeat", () -> app.server.accounts.heartbeats() > beats);
		assertTrue(PushClient.getInstance().isLoggedIn());
		assertEquals(session, PushClient.getInstance().sessionId);
	}

	@Test
	public void expiredSessionLeadsToTheLoginScreen() {
		// The next heartbeat finds the server's sessions for this number gone.
		app.server.accounts.expireSessions(MOBILE);
		nextHeartbeat();
		app.waitUntil("the push link to lose its log-on", PushClient::isLogonFailed);
		// the next request the user makes finds the log-on gone; he has a friend, so the list that
		// the request may still bring shows no toast of its own over the notice
		app.server.accounts.addMember("13900002002", "S", "赵老板");
		app.server.friends.addFriends(MOBILE, "13900002002");
		app.openTab("myFriend");
		app.follow("LoginActivity_");
		// the request's thread starts the login screen and posts the notice to the main thread
		app.waitUntil("the expiry notice", () -> ShadowToast.showedToast("登陆保存失效，请重新登录"));
	}
}
