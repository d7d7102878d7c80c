/*
 * Contract for one version's decoder: true after a message is written to out, false while waiting.
 */
package tdh.thunder.network.codec;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public interface GenericDecoder{
	boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws CodecException;
}
