/*
 * Passes raw bytes through unchanged without writing their count, so the enclosing codec must
 * frame them; the -1 fixed length tells it to add a length prefix.
 */
package tdh.thunder.network.codec.type;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

import tdh.thunder.network.codec.EncodedContent;
import tdh.thunder.network.codec.config.MessageDefinition;

public class ByteArrayTypeHandler implements TypeHandler {

	public byte[] decode(IoSession session, EncodedContent message, MessageDefinition define) {
		// Reads exactly the length recorded on the content, which the enclosing frame supplies.
		byte[] ret = new byte[message.getLength()];
		IoBuffer buff = message.getBuffer();
		buff.get(ret);
		return ret;
	}

	public EncodedContent encode(IoSession session, byte[] message, MessageDefinition define) {
		// A null array encodes as zero bytes and so decodes as an empty array, not null.
		IoBuffer buff = IoBuffer.allocate((message != null) ? message.length : 0);
		if (message != null)
			buff.put(message);
			
		EncodedContent ret = new EncodedContent();
		ret.setBuffer(buff);
		ret.setLength((message != null) ? message.length : 0);
		
		return ret;
	}

	public EncodedContent encode(IoSession session, Object message,
			MessageDefinition define) {
		return encode(session, (byte[])message, define);
	}
	
	public int getTypeFixedLength() {
		return -1;
	}
}
