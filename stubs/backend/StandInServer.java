package backend;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tdh.thunder.network.DataMessage;
import tdh.thunder.network.codec.GenericProtocolCodecFactory;
import tdh.thunder.network.codec.config.CodecConfig;
import tdh.thunder.network.codec.config.DefaultXMLCodecConfigProvider;
import tdh.thunder.network.codec.config.MessageDefinition;
import tdh.thunder.network.content.Ack;

/**
 * Stand-in for the app's backend server, which can't be had. A MINA acceptor on 127.0.0.1 that
 * speaks the app's own protocol (GenericProtocolCodecFactory with res/raw/codec.xml), keeps in
 * memory what the requests create and answers each request from its content and that state.
 * Each area's handlers register themselves with {@link #on} and {@link #onOpen}.
 * A request of a type that needs a log-on, in a session it doesn't know, is answered with the
 * session expiry notice 102.
 */
public class StandInServer {
	public static final String CODEC_XML = "src/main/res/raw/codec.xml";
	static final int SESSION_INVALID = 102;

	public interface Handler {
		/** The reply, or null for none. */
		DataMessage handle(Call call) throws Exception;
	}

	private final Map<Integer, Handler> handlers = new HashMap<Integer, Handler>();
	private final Set<Integer> open = new HashSet<Integer>();
	final Map<Long, Member> sessions = new HashMap<Long, Member>();
	final Map<String, Member> members = new HashMap<String, Member>();
	final Random random = new Random();
	private NioSocketAcceptor acceptor;
	private DefaultXMLCodecConfigProvider codec;
	public final Accounts accounts = new Accounts(this);
	public final Home home = new Home(this);
	public final Wallet wallet = new Wallet(this);
	public final Personal personal = new Personal(this);
	public final Friends friends = new Friends(this);
	public final Agent agent = new Agent(this);
	public final Freight freight = new Freight(this);
	public final Orders orders = new Orders(this);

	/** A handler for a type that needs a log-on. */
	public void on(int type, Handler handler) {
		handlers.put(type, handler);
	}

	/** A handler for a type that is served without a log-on. */
	public void onOpen(int type, Handler handler) {
		handlers.put(type, handler);
		open.add(type);
	}

	public void start(int port) throws Exception {
		InputStream xml = new FileInputStream(System.getProperty("codec.xml", CODEC_XML));
		try {
			acceptor = new NioSocketAcceptor();
			acceptor.getFilterChain().addLast("codec",
					new ProtocolCodecFilter(new GenericProtocolCodecFactory(codec = new DefaultXMLCodecConfigProvider(xml))));
		} finally {
			xml.close();
		}
		acceptor.setReuseAddress(true);
		acceptor.setHandler(new IoHandlerAdapter() {
			@Override
			public void messageReceived(IoSession session, Object message) throws Exception {
				DataMessage reply = answer(session, (DataMessage) message);
				if (reply != null) {
					session.write(reply);
				}
			}

			@Override
			public void exceptionCaught(IoSession session, Throwable cause) {
				cause.printStackTrace();
				session.close(true);
			}
		});
		acceptor.bind(new InetSocketAddress("127.0.0.1", port));
		home.servePhotos();
	}

	public void stop() {
		home.stopPhotos();
		if (acceptor != null) {
			acceptor.unbind();
			acceptor.dispose(true);
		}
	}

	synchronized DataMessage answer(IoSession session, DataMessage request) throws Exception {
		if (request.getFlag() != DataMessage.REQUEST) {
			return null;
		}
		Member member = sessions.get(request.getSessionId());
		if (member == null && !open.contains(request.getType())) {
			DataMessage expired = new DataMessage(SESSION_INVALID);
			expired.setId(request.getId());
			return expired;
		}
		Call call = new Call(this, session, request, member);
		Handler handler = handlers.get(request.getType());
		return handler == null ? unsupported(call, request.getType()) : handler.handle(call);
	}

	/** The refusal of a type with no handler, in the shape of its failure reply, so the app hears it. */
	private DataMessage unsupported(Call call, int type) {
		CodecConfig config = codec.getConfiguration();
		MessageDefinition def = config.getMessageConfig().findDefinition(type, 0);
		String alias = def == null ? null : def.getType() != null ? def.getType() : config.getTypeConfig().getTypeName(def.getTypeRef());
		Class<?> content = alias == null ? String.class : config.getTypeAliasRegistry().resolveAlias(alias);
		String reason = "不支持的请求：" + type;
		if (Map.class.isAssignableFrom(content)) {
			return call.reply(0, new HashMap<String, Object>());
		}
		return Ack.class.equals(content) ? call.ack(0, reason) : call.fail(reason);
	}

	/** The SERVER_PORT string of res/values/strings.xml. */
	public static int configuredPort() throws Exception {
		NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse("src/main/res/values/strings.xml").getElementsByTagName("string");
		for (int i = 0; i < strings.getLength(); i++) {
			Element s = (Element) strings.item(i);
			if ("SERVER_PORT".equals(s.getAttribute("name"))) {
				return Integer.parseInt(s.getTextContent().trim());
			}
		}
		throw new IllegalStateException("no SERVER_PORT string");
	}

	/** Runs the stand-in at SERVER_PORT until the process is stopped. */
	public static void main(String[] args) throws Exception {
		int port = configuredPort();
		new StandInServer().start(port);
		System.out.println("Stand-in server on 127.0.0.1:" + port);
	}
}
