/*
 * Routes each outgoing DataMessage to the encoder for its version, building each encoder on first
 * use and caching it in a map by version.
 */
package tdh.thunder.network.codec;

import java.util.HashMap;
import java.util.Map;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

import tdh.thunder.network.DataMessage;
import tdh.thunder.network.codec.config.CodecConfig;

public class GenericEncoderAdapter extends ProtocolEncoderAdapter
{
	/**
	 * Map held by this adapter; the encoder built per version from this configuration stays cached.
	 */
	private Map encoders=new HashMap();
	private CodecConfig configuration;

	public GenericEncoderAdapter(CodecConfig configuration){
		this.configuration=configuration;
	}

	/**
	 * Only versions 1 and 2 have encoders; any other version yields null, which encode turns into
	 * a CodecException.
	 */
	private ProtocolEncoder getEncoder(short ver) {
		ProtocolEncoder encoder=(ProtocolEncoder)encoders.get(ver);
		if(encoder==null){
			if(1==ver){
				encoder=new GenericEncoderV1(configuration);
			}else if(2==ver) {
				encoder=new GenericEncoderV2(configuration);
			}
			encoders.put(ver, encoder);
		}
		return encoder;
	}

	@Override
	public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception	{
		// A message that is not a DataMessage fails here with ClassCastException.
		DataMessage data=(DataMessage)message;
		ProtocolEncoder encoder=getEncoder(data.getVersion());
		if(encoder!=null) {
			encoder.encode(session, message, out);
		}else {
			throw new CodecException("No encoder found, data="+data);
		}
	}
}
