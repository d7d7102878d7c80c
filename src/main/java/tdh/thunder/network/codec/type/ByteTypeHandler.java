/*
 * Reads and writes a single signed byte, with a null value written as 0, so every encoded result
 * is one byte long and a null decodes back as 0.
 */
package tdh.thunder.network.codec.type;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

import tdh.thunder.network.codec.EncodedContent;
import tdh.thunder.network.codec.config.MessageDefinition;

public class ByteTypeHandler implements TypeHandler {

	public Byte decode(IoSession session, EncodedContent message, MessageDefinition define) {
		byte ret = message.getBuffer().get();
		return ret;
	}

	public EncodedContent encode(IoSession session, Byte message, MessageDefinition define) {
		EncodedContent ret = new EncodedContent();
		IoBuffer buff = IoBuffer.allocate(1);
		buff.put((message != null) ? message : 0);
		ret.setBuffer(buff);
		ret.setLength(1);
		return ret;
	}

	public EncodedContent encode(IoSession session, Object message,
			MessageDefinition define) {
		return encode(session, (Byte)message, define);
	}

	/**
	 * A fixed length of 1 lets the enclosing object codec slice one byte with no length prefix.
	 */
	public int getTypeFixedLength() {
		return 1;
	}
}
