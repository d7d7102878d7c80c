/*
 * Writes a Double as an 8-byte double and reads it back the same way, with null written as 0 so a
 * null decodes as 0.0.
 */
package tdh.thunder.network.codec.type;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

import tdh.thunder.network.codec.EncodedContent;
import tdh.thunder.network.codec.config.MessageDefinition;

public class DoubleTypeHandler implements TypeHandler {


	public Double decode(IoSession session, EncodedContent message, MessageDefinition define) {
		double ret = message.getBuffer().getDouble();
		return ret;
	}

	public EncodedContent encode(IoSession session, Double message, MessageDefinition define) {
		IoBuffer buff = IoBuffer.allocate(8);
		buff.putDouble( (message != null) ? message : 0 );
		
		EncodedContent ret = new EncodedContent();
		ret.setBuffer(buff);
		ret.setLength(8);
		
		return ret;
	}

	public EncodedContent encode(IoSession session, Object message,
			MessageDefinition define) {
		return encode(session, (Double)message, define);
	}

	/**
	 * A fixed length of 8 lets the enclosing object codec slice this field without a length
	 * prefix.
	 */
	public int getTypeFixedLength() {
		return 8;
	}
}
