package tdh.thunder.network.codec.config;

import java.util.HashMap;
import java.util.Map;

/**
 * One message type: its request definition and its reply definitions by reply code, with a
 * default reply for the codes that have none of their own.
 */
public class MessageMapping {
	private final int id;
	private MessageDefinition request;
	private MessageDefinition defaultReply;
	private final Map<Integer, MessageDefinition> replies = new HashMap<Integer, MessageDefinition>();

	public MessageMapping(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setRequest(MessageDefinition request) {
		this.request = request;
	}

	/**
	 * A null code sets the default reply.
	 */
	public void addReply(Integer code, MessageDefinition reply) {
		if (code == null) {
			defaultReply = reply;
		} else {
			replies.put(code, reply);
		}
	}

	/**
	 * The request for reply code -1, else the reply with that code, else the default reply.
	 */
	public MessageDefinition getDefinition(int replyCode) {
		// -1 is reserved for the request, so a reply added under code -1 is never returned.
		if (replyCode == -1) {
			return request;
		}
		MessageDefinition reply = replies.get(replyCode);
		// Null when neither a reply for this code nor a default reply was added.
		return reply != null ? reply : defaultReply;
	}
}
