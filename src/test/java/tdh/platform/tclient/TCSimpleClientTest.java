package tdh.platform.tclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import backend.StandInServer;
import tdh.thunder.network.ClientListener;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;
import tdh.thunder.network.codec.config.DefaultXMLCodecConfigProvider;
import tdh.thunder.network.content.Ack;

/**
 * The app's client against the stand-in server: registration, log-on with the SMS code, and the
 * expiry notice for a session the server doesn't know.
 */
public class TCSimpleClientTest {
	private static final String MOBILE = "13800000001";
	private StandInServer server;
	private TCSimpleClient client;
	private ScheduledExecutorService executor;
	/**
	 * Filled from executor threads by the listener and drained by send; an item left unread would
	 * be taken by the next send.
	 */
	private final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();
	private final ClientListener listener = new ClientListener() {
		public void onReceive(DataMessage reply) {
			results.add(reply);
		}

		public void onError(MessageOptions options, Exception e) {
			results.add(e);
		}

		public void onTimeout(MessageOptions options) {
			results.add("timeout");
		}
	};

	@Before
	public void setUp() throws Exception {
		server = new StandInServer();
		server.start(StandInServer.configuredPort());
		executor = Executors.newScheduledThreadPool(2);
		try (InputStream xml = new FileInputStream(StandInServer.CODEC_XML)) {
			client = new TCSimpleClient(new DefaultXMLCodecConfigProvider(xml), "127.0.0.1",
					StandInServer.configuredPort(), executor);
		}
	}

	@After
	public void tearDown() {
		client.destroy();
		executor.shutdownNow();
		server.stop();
	}

	private Object send(int type, Object content) throws InterruptedException {
		MessageOptions options = new MessageOptions(type);
		options.getData().setContent(content);
		options.setClientListener(listener);
		client.request(options);
		// Returns null if nothing arrives within ten seconds. Replies are unwrapped to their
		// content; errors and the "timeout" string are returned as they are.
		Object result = results.poll(10, TimeUnit.SECONDS);
		return result instanceof DataMessage ? ((DataMessage) result).getContent() : result;
	}

	/**
	 * Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException, and a
	 * non-String key throws ClassCastException.
	 */
	private static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> logon(String password) throws Exception {
		MessageOptions options = new MessageOptions(1100000011);
		options.getData().setContent(map("username", MOBILE, "password", password, "deviceid", "d"));
		return (Map<String, Object>) client.logon(options);
	}

	@Test
	public void registerThenLogOnWithTheIssuedCode() throws Exception {
		// For an unregistered mobile, the server answers with ack 1 and stores a new six-digit
		// registration code.
		assertEquals(1, ((Ack) send(910001, map("mobile", MOBILE))).getCode());
		String registrationCode = server.accounts.registrationCode(MOBILE);
		assertEquals(0, ((Ack) send(910002, map("mobile", MOBILE, "verifyCode", "x"))).getCode());
		assertEquals(1, ((Ack) send(910002, map("mobile", MOBILE, "verifyCode", registrationCode))).getCode());
		Map registered = (Map) send(1100001, map("mobile", MOBILE, "verifyCode", registrationCode, "plateNo", "沪A12345"));
		// resultCode arrives as a boxed Short, so it must be compared with (short) 1; an Integer 1
		// would not equal it.
		assertEquals((short) 1, registered.get("resultCode"));

		assertEquals(1, ((Ack) send(110003, map("mobile", Long.valueOf(MOBILE)))).getCode());
		// Builds a code that cannot match: 000000, unless that happens to be the issued code, in
		// which case 111111.
		Map<String, Object> refused = logon("000000".equals(server.accounts.loginCode(MOBILE)) ? "111111" : "000000");
		assertEquals((short) 0, refused.get("resultCode"));
		assertEquals("验证码错误", refused.get("reason"));

		Map<String, Object> result = logon(server.accounts.loginCode(MOBILE));
		assertEquals((short) 1, result.get("resultCode"));
		assertArrayEquals(new String[] { "C" }, (String[]) result.get("userType"));
		assertEquals("沪A12345", result.get("plateNo"));
		assertTrue(client.sessionId != 0);
		// a request in the new session is served
		assertEquals(null, send(302, null));
	}

	@Test
	public void unknownSessionGetsTheExpiryNotice() throws Exception {
		// Before any registration, the code request is refused with ack 0.
		assertEquals(0, ((Ack) send(110003, map("mobile", Long.valueOf(MOBILE)))).getCode());
		client.sessionId = 42L;
		Object error = send(302, null);
		assertEquals("会话失效，请重新登录", ((Exception) error).getMessage());
		assertEquals("the client is logged out", 0L, client.sessionId);
	}
}
