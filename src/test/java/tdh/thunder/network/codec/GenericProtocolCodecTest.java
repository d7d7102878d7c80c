/*
 * Encodes messages with the app's codec factory, configured from src/main/res/raw/codec.xml, and
 * decodes them again within one MINA ProtocolCodecSession, whose output queues hold what each side
 * produced. roundTrip checks that the key, flag, reply code and session id survive, and each test
 * then checks its content: maps, arrays, acks, lists of maps and entity objects. Further tests
 * feed the decoder half frames, version 1 frames, frames with no definition for their type or
 * reply code, and bytes without a header, to show where it waits, skips or refuses.
 */
package tdh.thunder.network.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.junit.Before;
import org.junit.Test;

import tdh.ifm.platform.common.entity.MobileLoginData;
import tdh.ifm.platform.common.entity.MobileLoginResult;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.codec.config.DefaultXMLCodecConfigProvider;
import tdh.thunder.network.content.Ack;

/**
 * Messages encoded by one side and decoded by the other through the app's codec factory and
 * res/raw/codec.xml.
 */
public class GenericProtocolCodecTest {
	private ProtocolEncoder encoder;
	private ProtocolDecoder decoder;
	/**
	 * Shared by the encoder and decoder. encode and decode each take one item from its queues, so
	 * a test that decodes several frames at once polls the queue itself.
	 */
	private ProtocolCodecSession session;

	@Before
	public void setUp() throws IOException {
		try (InputStream xml = new FileInputStream("src/main/res/raw/codec.xml")) {
			GenericProtocolCodecFactory factory = new GenericProtocolCodecFactory(new DefaultXMLCodecConfigProvider(xml));
			session = new ProtocolCodecSession();
			encoder = factory.getEncoder(session);
			decoder = factory.getDecoder(session);
		}
	}

	/**
	 * The fixed id 7 and session 99 let roundTrip check that both are carried.
	 */
	private static DataMessage request(int type, Object content) {
		DataMessage m = new DataMessage(type);
		m.setId(7);
		m.setSessionId(99L);
		m.setContent(content);
		return m;
	}

	/**
	 * A reply reuses the request's type and id but carries its own session id, 1234, so a decoded
	 * reply shows the server-side session.
	 */
	private static DataMessage reply(DataMessage request, int code, Object content) {
		DataMessage m = new DataMessage(request.getType());
		m.setId(request.getId());
		m.setFlag(DataMessage.REPLY);
		m.setReplyCode(code);
		m.setSessionId(1234L);
		m.setContent(content);
		return m;
	}

	private IoBuffer encode(DataMessage message) throws Exception {
		encoder.encode(session, message, session.getEncoderOutput());
		// Returns null if the encoder wrote nothing.
		return (IoBuffer) session.getEncoderOutputQueue().poll();
	}

	private DataMessage decode(IoBuffer in) throws Exception {
		decoder.decode(session, in, session.getDecoderOutput());
		// Returns null if the input did not hold a whole frame.
		return (DataMessage) session.getDecoderOutputQueue().poll();
	}

	private DataMessage roundTrip(DataMessage message) throws Exception {
		DataMessage decoded = decode(encode(message));
		assertEquals(message.getKey(), decoded.getKey());
		assertEquals(message.getFlag(), decoded.getFlag());
		assertEquals(message.getReplyCode(), decoded.getReplyCode());
		assertEquals(message.getSessionId(), decoded.getSessionId());
		return decoded;
	}

	@Test
	public void logonMapRequestAndReply() throws Exception {
		Map<String, Object> logon = new HashMap<String, Object>();
		logon.put("username", "13800000000");
		logon.put("password", "密码1");
		logon.put("deviceid", "dev-1");
		DataMessage request = request(1100000011, logon);
		assertEquals(logon, roundTrip(request).getContent());

		Map<String, Object> result = new HashMap<String, Object>();
		// Stored as a short so that the boxed value can be compared with (short) 1 after decoding.
		result.put("resultCode", (short) 1);
		result.put("name", "张三");
		result.put("userType", new String[] { "C", "S" });
		result.put("isTimeOut", 0);
		Map decoded = (Map) roundTrip(reply(request, 1, result)).getContent();
		assertEquals((short) 1, decoded.get("resultCode"));
		assertEquals("张三", decoded.get("name"));
		assertArrayEquals(new String[] { "C", "S" }, (String[]) decoded.get("userType"));
		// keys the sender left out arrive as empty values
		assertEquals("", decoded.get("reason"));
		assertEquals(0, decoded.get("isTimeOut"));
	}

	@Test
	public void ackReplyToAnArrayRequest() throws Exception {
		// 40000000000 is above the int maximum of 2147483647, so this array shows that 64-bit
		// values survive the round trip.
		DataMessage request = request(200004, new Long[] { 3L, 40000000000L });
		assertArrayEquals(new Long[] { 3L, 40000000000L }, (Long[]) roundTrip(request).getContent());
		Ack ack = new Ack();
		ack.setCode(1);
		ack.setMsg("删除成功");
		Ack decoded = (Ack) roundTrip(reply(request, 1, ack)).getContent();
		assertEquals(1, decoded.getCode());
		assertEquals("删除成功", decoded.getMsg());
		assertNull("a refusal without an ack arrives without one", roundTrip(reply(request, 0, null)).getContent());
	}

	@Test
	public void replyWithAListOfMapsOfANamedType() throws Exception {
		DataMessage request = request(200019, new HashMap<String, Object>());
		Map<String, Object> first = new HashMap<String, Object>();
		first.put("fsid", 11L);
		first.put("contact", "李四");
		first.put("weight", 12.5);
		Map<String, Object> second = new HashMap<String, Object>();
		second.put("fsid", 12L);
		second.put("tktype", "平板");
		Map<String, Object> list = new HashMap<String, Object>();
		// The list travels as an array of maps under the key "list".
		list.put("list", new Map[] { first, second });

		Map[] items = (Map[]) ((Map) roundTrip(reply(request, 1, list)).getContent()).get("list");
		assertEquals(2, items.length);
		assertEquals(11L, items[0].get("fsid"));
		assertEquals("李四", items[0].get("contact"));
		assertEquals(12.5, items[0].get("weight"));
		assertEquals("平板", items[1].get("tktype"));

		list.put("list", new Map[0]);
		assertNull("an empty list arrives as null", ((Map) roundTrip(reply(request, 1, list)).getContent()).get("list"));
	}

	@Test
	public void pushLogonPojos() throws Exception {
		// Uses typed entities rather than maps, for message type 1100000.
		MobileLoginData data = new MobileLoginData();
		data.setUsername("13800000000");
		data.setImei("imei");
		data.setPersistent(true);
		DataMessage request = request(1100000, data);
		MobileLoginData sent = (MobileLoginData) roundTrip(request).getContent();
		assertEquals("13800000000", sent.getUsername());
		assertEquals("imei", sent.getImei());
		assertTrue(sent.isPersistent());

		MobileLoginResult result = new MobileLoginResult();
		result.setResultCode(MobileLoginResult.LOGIN_OK);
		result.setLastTime(5L);
		MobileLoginResult got = (MobileLoginResult) roundTrip(reply(request, 1, result)).getContent();
		assertEquals(MobileLoginResult.LOGIN_OK, got.getResultCode());
		assertEquals(5L, got.getLastTime());
	}

	@Test
	public void partialFrameAndVersionOne() throws Exception {
		Ack ack = new Ack();
		ack.setCode(0);
		ack.setMsg("x");
		// Encodes a whole frame and copies its bytes so that parts of it can be fed to the
		// decoder.
		IoBuffer frame = encode(reply(request(200004, null), 1, ack));
		byte[] bytes = new byte[frame.remaining()];
		frame.get(bytes);

		// Wraps only the first 20 bytes, fewer than the frame holds.
		IoBuffer half = IoBuffer.wrap(bytes, 0, 20);
		assertNull("half a frame waits for the rest", decode(half));
		// Position 0 shows the decoder consumed none of the partial bytes, so nothing is lost when
		// the rest arrives.
		assertEquals("and is left unread", 0, half.position());
		assertEquals("x", ((Ack) decode(IoBuffer.wrap(bytes)).getContent()).getMsg());

		// a version 1 frame has no session id
		DataMessage v1 = request(200004, new Long[] { 1L });
		v1.setVersion(DataMessage.VERSION_1);
		DataMessage decoded = decode(encode(v1));
		assertEquals(DataMessage.VERSION_1, decoded.getVersion());
		// The request set session 99; because version 1 carries no session id, it decodes as 0.
		assertEquals(0L, decoded.getSessionId());
	}

	@Test
	public void replyWithoutDefinitionButWithContentIsSkipped() throws Exception {
		Ack ack = new Ack();
		ack.setCode(1);
		ack.setMsg("x");
		IoBuffer unknown = encode(reply(request(200004, null), 1, ack));
		// the sender has a reply for type 300, this side does not: its content must not be read as a header
		unknown.putInt(14, 300);
		IoBuffer next = encode(reply(request(200004, null), 1, ack));
		IoBuffer both = IoBuffer.allocate(unknown.remaining() + next.remaining());
		// Puts two frames back to back in one buffer, flipped for reading, so a single decode call
		// has to step past the first frame's content to reach the second.
		both.put(unknown).put(next).flip();
		decoder.decode(session, both, session.getDecoderOutput());
		assertNull(((DataMessage) session.getDecoderOutputQueue().poll()).getContent());
		assertEquals("x", ((Ack) ((DataMessage) session.getDecoderOutputQueue().poll()).getContent()).getMsg());
	}

	@Test
	public void errorPaths() throws Exception {
		try {
			encode(request(4242, null));
			// Encoding fails with a CodecException whose message names the type.
			fail("a type that the config lacks is refused");
		} catch (CodecException e) {
			assertTrue(e.getMessage().contains("4242"));
		}

		// a reply code without a definition travels without content, and the next frame still reads
		IoBuffer noDefinition = encode(reply(request(300, null), 0, "失败"));
		Ack ack = new Ack();
		ack.setCode(1);
		IoBuffer next = encode(reply(request(200004, null), 1, ack));
		IoBuffer both = IoBuffer.allocate(noDefinition.remaining() + next.remaining());
		both.put(noDefinition).put(next).flip();
		decoder.decode(session, both, session.getDecoderOutput());
		// The string content 失败 is dropped, and the reply decodes with null content.
		assertNull(((DataMessage) session.getDecoderOutputQueue().poll()).getContent());
		assertEquals(1, ((Ack) ((DataMessage) session.getDecoderOutputQueue().poll()).getContent()).getCode());

		try {
			// Eight arbitrary bytes, long enough to be read but without the header mark.
			decode(IoBuffer.wrap(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }));
			fail("bytes without the header mark are refused");
		} catch (CodecException e) {
			assertTrue(e.getMessage().startsWith("Unrecognized message"));
		}
	}
}
