/*
 * Converts strings to and from GBK bytes with no length or terminator of their own, so the -1
 * fixed length makes the enclosing codec frame them with a length prefix. A null string encodes as
 * zero bytes.
 */
package tdh.thunder.network.codec.type;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

import tdh.thunder.network.codec.CodecException;
import tdh.thunder.network.codec.EncodedContent;
import tdh.thunder.network.codec.config.MessageDefinition;

public class StringTypeHandler implements TypeHandler {

	public String decode(IoSession session, EncodedContent message, MessageDefinition define) throws CodecException {
		final CharsetDecoder decoder = Charset.forName("GBK").newDecoder();
		try {
			// Decodes exactly the content's byte count, so the frame must give the length in
			// bytes, not characters.
			return message.getBuffer().getString(message.getLength(), decoder);
		}
		catch (CharacterCodingException e) {
			throw new CodecException(e);
		}
	}

	
	public EncodedContent encode(IoSession session, Object message, MessageDefinition define) throws CodecException {
		return encode(session, (String)message, define);
	}
	
	public EncodedContent encode(IoSession session, String message, MessageDefinition define) throws CodecException {
		EncodedContent ret;
		if (message == null) {
			IoBuffer buffer = IoBuffer.allocate(0);
			ret = new EncodedContent();
			ret.setBuffer(buffer);
			ret.setLength(0);
		}
		else {
			final CharsetEncoder encoder = Charset.forName("GBK").newEncoder();
			// The byte count is measured in GBK before allocating, since characters outside ASCII
			// can take more than one byte; "abc" gives 3 bytes.
			int byteLength = message.getBytes(encoder.charset()).length;
			
			IoBuffer buffer = IoBuffer.allocate(byteLength);
			try {
				// A coding failure from putString is rethrown as a CodecException.
				buffer.putString(message, byteLength, encoder);
				ret  = new EncodedContent();
				ret.setBuffer(buffer);
				ret.setLength(byteLength);
			}
			catch (CharacterCodingException e) {
				throw new CodecException(e);
			}
		}
		return ret;
	}

	public int getTypeFixedLength() {
		return -1;
	}
}
