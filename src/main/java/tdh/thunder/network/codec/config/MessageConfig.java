package tdh.thunder.network.codec.config;

import java.util.HashMap;
import java.util.Map;

public class MessageConfig {
	private final Map<Integer, MessageMapping> mappings = new HashMap<Integer, MessageMapping>();

	public void addMapping(MessageMapping mapping) {
		// There is one mapping per id; adding a second with the same id replaces the first.
		mappings.put(mapping.getId(), mapping);
	}

	/**
	 * Null when the type is not declared.
	 */
	public MessageMapping getMapping(int messageType) {
		return mappings.get(messageType);
	}

	/**
	 * The request definition for reply code -1, else the reply definition for that code; null when
	 * the type or the definition is not declared.
	 */
	public MessageDefinition findDefinition(int messageType, int replyCode) {
		MessageMapping mapping = mappings.get(messageType);
		return mapping == null ? null : mapping.getDefinition(replyCode);
	}
}
