/*
 * Front decoder that MINA's cumulative decoder calls with the bytes gathered so far. It peeks at
 * the first six bytes to learn the wire version, then hands the whole buffer to a per-version
 * decoder that is built on first use and kept in a map by version. The peek uses absolute reads
 * only, so the chosen decoder starts at the same position.
 */
package tdh.thunder.network.codec;

import java.util.HashMap;
import java.util.Map;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tdh.thunder.network.codec.config.CodecConfig;

public class GenericDecoderAdapter extends CumulativeProtocolDecoder
{
	private static Logger log=LoggerFactory.getLogger(GenericDecoderAdapter.class);
	
	/**
	 * Map held by this adapter; the decoder built per version from this configuration stays cached.
	 */
	private Map decoders=new HashMap();
	private CodecConfig configuration;
	
	public GenericDecoderAdapter(CodecConfig configuration){
		this.configuration=configuration;
	}
	
	/**
	 * Returns 0 when fewer than six bytes are buffered. Example: bytes bf0d ff0d 0002 give version
	 * 2, while bf0d followed by anything other than ff0d gives 1, since version-1 headers carry no
	 * version field.
	 */
	private short determineVersion(IoSession session,IoBuffer in) throws CodecException {
		short ver=1;
		int pos=in.position();
		//mark, version mark and version number take six bytes
		if(in.remaining()<6) {
			ver=0;
		}else {
			//check if header-mark is present
			short mark=in.getShort(pos);
			if(CodecConstants.TCMSG_HEADER_MARK!=mark) {
				throw new CodecException("Unrecognized message:"+in);
			}
			//check if VERSION is present
			if(CodecConstants.TCMSG_VERSION_MARK==in.getShort(pos+2)) {
				ver=in.getShort(pos+4);
			}else {
				ver=1;
			}
		}
		return ver;
	}

	private GenericDecoder getDecoder(short ver) {
		GenericDecoder decoder=(GenericDecoder)decoders.get(ver);
		if(decoder==null){
			if(1==ver){
				decoder=new GenericDecoderV1(configuration);
			}else if(2==ver) {
				decoder=new GenericDecoderV2(configuration);
			}
			decoders.put(ver, decoder);
		}
		return decoder;
	}
	
	@Override
	protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws CodecException {
		short ver=determineVersion(session,in);
		boolean result=false;
		// Any result below 1, including the 0 for too few bytes, returns false so the cumulative
		// decoder keeps the bytes and waits for more.
		if(1>ver) {
			return result;
		}else {
			GenericDecoder decoder=getDecoder(ver);
			if(decoder!=null) {
				result=decoder.doDecode(session, in, out);
			}else {
				throw new CodecException("No decoder found, version="+ver);
			}
		}
		return result;
	}
}
