/*
 * Writes an Integer as a 4-byte int and reads it back the same way, with null written as 0 so a
 * null decodes as 0.
 */
package tdh.thunder.network.codec.type;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

import tdh.thunder.network.codec.EncodedContent;
import tdh.thunder.network.codec.config.MessageDefinition;

public class IntegerTypeHandler implements TypeHandler {
	
	public Integer decode(IoSession session, EncodedContent message, MessageDefinition define) {
		int ret = message.getBuffer().getInt();
		return ret;
	}

	public EncodedContent encode(IoSession session, Integer message, MessageDefinition define) {
		IoBuffer buff = IoBuffer.allocate(4);
		buff.putInt((message != null) ? message : 0);
		
		EncodedContent ret = new EncodedContent();
		ret.setBuffer(buff);
		ret.setLength(4);
		
		return ret;
	}

	public EncodedContent encode(IoSession session, Object message,
			MessageDefinition define) {
		return encode(session, (Integer)message, define);
	}

	/**
	 * A fixed length of 4 lets the enclosing object codec slice this field without a length
	 * prefix.
	 */
	public int getTypeFixedLength() {
		return 4;
	}

}
