package backend;

import java.util.Map;

import org.apache.mina.core.session.IoSession;

import tdh.thunder.network.DataMessage;
import tdh.thunder.network.content.Ack;

/**
 * One request to the stand-in server, with the member of its session (null before log-on), and
 * the replies built from it: same type and id, flag 1, the session id.
 */
public class Call {
	public final StandInServer server;
	public final IoSession session;
	public final DataMessage request;
	public final Member member;
	long sessionId;

	Call(StandInServer server, IoSession session, DataMessage request, Member member) {
		this.server = server;
		this.session = session;
		this.request = request;
		this.member = member;
		this.sessionId = request.getSessionId();
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> map() {
		return (Map<String, Object>) request.getContent();
	}

	/** A request value as text; null when it is missing or empty. */
	public String text(String key) {
		Object value = map().get(key);
		String text = value == null ? null : String.valueOf(value).trim();
		return text == null || text.length() == 0 ? null : text;
	}

	public DataMessage reply(int code, Object content) {
		DataMessage reply = new DataMessage(request.getType());
		reply.setId(request.getId());
		reply.setFlag(DataMessage.REPLY);
		reply.setReplyCode(code);
		reply.setSessionId(sessionId);
		reply.setContent(content);
		return reply;
	}

	public DataMessage ok(Object content) {
		return reply(1, content);
	}

	public DataMessage fail(String reason) {
		return reply(0, reason);
	}

	/** An acknowledgement: code 1 for success. */
	public DataMessage ack(int code, String msg) {
		Ack ack = new Ack();
		ack.setCode(code);
		ack.setMsg(msg);
		return reply(code, ack);
	}
}
