package tdh.thunder.network.codec;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

import tdh.thunder.network.DataMessage;
import tdh.thunder.network.codec.config.CodecConfig;

/**
 * Writes the version 2 frame: the version 1 frame with the version mark, the version number and
 * the session id put after the header mark.
 */
public class GenericEncoderV2 extends GenericEncoderV1
{
	public GenericEncoderV2(CodecConfig configuration){
		super(configuration);
	}

	@Override
	public void encode(IoSession session, Object message, final ProtocolEncoderOutput out) throws CodecException	{
		final DataMessage data=(DataMessage)message;
		// Wraps out so that each frame the version 1 encoder produces is rewritten; mergeAll and
		// flush pass straight through.
		super.encode(session, message, new ProtocolEncoderOutput() {
			public void write(Object encoded) {
				IoBuffer v1=(IoBuffer)encoded;
				// The new prefix is 14 bytes (three shorts and one long). Dropping the 2-byte
				// version 1 mark leaves the frame 12 bytes longer.
				IoBuffer buffer=IoBuffer.allocate(v1.remaining()+12);
				buffer.putShort(CodecConstants.TCMSG_HEADER_MARK);
				buffer.putShort(CodecConstants.TCMSG_VERSION_MARK);
				buffer.putShort(DataMessage.VERSION_2);
				buffer.putLong(data.getSessionId());
				// Skips the version 1 header mark so it is not written twice. This must come
				// before put(v1), which copies from the current position.
				v1.getShort();//the version 1 header mark
				buffer.put(v1);
				// The flip makes out.write see the frame from position 0 up to the last byte
				// written.
				buffer.flip();
				out.write(buffer);
			}

			public void mergeAll() {
				out.mergeAll();
			}

			public WriteFuture flush() {
				return out.flush();
			}
		});
	}
}
