/*
 * Converts a Boolean to and from a single byte, writing 1 for true and 0 for false or null, so
 * every encoded value takes exactly one byte.
 */
package tdh.thunder.network.codec.type;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

import tdh.thunder.network.codec.EncodedContent;
import tdh.thunder.network.codec.config.MessageDefinition;

public class BooleanTypeHandler implements TypeHandler {

	public Boolean decode(IoSession session, EncodedContent message, MessageDefinition define) {
		byte b = message.getBuffer().get();
		// Only the byte value 1 reads as true; 0 and any other value read as false.
		Boolean ret = (b == 1)? true : false;
		return ret;
	}

	public EncodedContent encode(IoSession session, Boolean value, MessageDefinition define) {
		// Null is sent as false, so it decodes back as false rather than null.
		value = (value == null) ? false : value;
		
		byte bValue = (byte) ((value) ? 1 : 0);
		
		IoBuffer buff = IoBuffer.allocate(1);
		buff.put(bValue);
		
		EncodedContent ret = new EncodedContent();
		ret.setBuffer(buff);
		ret.setLength(1);
		
		return ret;
	}

	public EncodedContent encode(IoSession session, Object message,
			MessageDefinition define) {
		return encode(session, (Boolean)message, define);
	}

	public int getTypeFixedLength() {
		return 1;
	}
}
