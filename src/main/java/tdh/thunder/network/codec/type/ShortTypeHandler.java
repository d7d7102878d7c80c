/*
 * Writes a Short as a 2-byte short and reads it back the same way, with null written as 0 so a
 * null decodes as 0.
 */
package tdh.thunder.network.codec.type;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

import tdh.thunder.network.codec.EncodedContent;
import tdh.thunder.network.codec.config.MessageDefinition;

public class ShortTypeHandler implements TypeHandler {

	public Short decode(IoSession session, EncodedContent message, MessageDefinition define) {
		short ret = message.getBuffer().getShort();
		return ret;
	}

	public EncodedContent encode(IoSession session, Object message, MessageDefinition define) {
		return encode(session, (Short)message, define);
	}
	
	public EncodedContent encode(IoSession session, Short message, MessageDefinition define){
		IoBuffer buff = IoBuffer.allocate(2);
		buff.putShort( (message != null) ? message : 0 );
		
		EncodedContent ret = new EncodedContent();
		ret.setBuffer(buff);
		ret.setLength(2);
		
		return ret;
	}

	/**
	 * A fixed length of 2 lets the enclosing object codec slice this field without a length
	 * prefix.
	 */
	public int getTypeFixedLength() {
		return 2;
	}
}
