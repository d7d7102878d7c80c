/*
 * Sends a Date as its millisecond time value in an 8-byte long and rebuilds a Date from that value
 * on decode.
 */
package tdh.thunder.network.codec.type;

import java.util.Date;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

import tdh.thunder.network.codec.EncodedContent;
import tdh.thunder.network.codec.config.MessageDefinition;

public class DateTypeHandler implements TypeHandler {

	public Date decode(IoSession session, EncodedContent message, MessageDefinition define) {
		long time = message.getBuffer().getLong();
		Date ret = new Date(time);
		return ret;
	}

	public EncodedContent encode(IoSession session, Object message, MessageDefinition define) {
		return encode(session, (Date)message, define);
	}

	public EncodedContent encode(IoSession session, Date message, MessageDefinition define) {
		// Allocates the 8 bytes reported by getTypeFixedLength, the same fixed size that lets the
		// enclosing codec read this field without a length prefix.
		IoBuffer buff = IoBuffer.allocate(this.getTypeFixedLength());
		// A null date is written as 0, so it decodes as the epoch instant rather than null.
		buff.putLong((message != null) ? message.getTime() : 0);
		
		EncodedContent ret = new EncodedContent();
		ret.setBuffer(buff);
		ret.setLength(8);
		
		return ret;
	}
	
	public int getTypeFixedLength() {
		return 8;
	}

}
