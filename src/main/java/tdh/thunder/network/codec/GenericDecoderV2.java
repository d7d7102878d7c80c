/*
 * Decodes one version-2 frame per call with the same flow as the version-1 decoder, but behind a
 * 27-byte header: mark, version mark, version number, eight-byte session id, type, flag, id and
 * content length. A reply code follows when the flag is 1, then the content. isDataAvailable
 * checks with absolute reads whether the whole frame is buffered. doDecode then builds a
 * DataMessage carrying the session id and version 2, and decodeByContentType decodes or skips the
 * content.
 */
package tdh.thunder.network.codec;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tdh.thunder.network.DataMessage;
import tdh.thunder.network.codec.config.CodecConfig;
import tdh.thunder.network.codec.config.ConfigurationAware;
import tdh.thunder.network.codec.config.MessageDefinition;
import tdh.thunder.network.codec.type.TypeHandler;

public class GenericDecoderV2 implements GenericDecoder
{
	private static Logger log=LoggerFactory.getLogger(GenericDecoderV2.class);
	
	private CodecConfig configuration;
	
	public GenericDecoderV2(CodecConfig configuration){
		this.configuration=configuration;
	}
	
	/**
	 * Without a definition or a resolvable type name, the content is skipped, which keeps the
	 * position aligned with the next frame.
	 */
	private Object decodeByContentType(DataMessage message,IoSession session,IoBuffer data) throws CodecException{
		Object content=null;
		MessageDefinition def=configuration.getMessageConfig().findDefinition(message.getType(), message.getReplyCode());
		if(def!=null){
			String type=def.getType();
			if(type==null){
				type=configuration.getTypeConfig().getTypeName(def.getTypeRef());
			}
			if(type!=null){
				Class clazz=configuration.getTypeAliasRegistry().resolveAlias(type);
				TypeHandler handler=configuration.getTypeHandlerRegistry().getTypeHandler(clazz);
				if(handler instanceof ConfigurationAware){
					((ConfigurationAware)handler).setConfiguration(configuration);
				}
				EncodedContent encoded=new EncodedContent();
				encoded.setBuffer(data);
				encoded.setLength(message.getContentLength());
				content=handler.decode(session, encoded, def);
			}else{
				data.skip(message.getContentLength());
			}
		}else{
			data.skip(message.getContentLength());
		}
		return content;
	}

	private boolean isDataAvailable(IoBuffer buffer) throws CodecException {
		boolean result=false;
		// 27 is the fifteen-byte base header plus twelve bytes of version mark, version number and
		// session id; the field offsets below are shifted by the same twelve.
		if(buffer.remaining()<(CodecConstants.MESSAGE_HEADER_LENGTH+12)){
			// Remaining data is not enough for header
			log.debug("Message header hasn't arrived.");
			return result;
		}
		
		int begin=buffer.position();
		//check if header-mark is present
		short mark=buffer.getShort(begin);
		if(CodecConstants.TCMSG_HEADER_MARK!=mark) {
			throw new CodecException("Unrecognized message:"+buffer);
		}
		int type=buffer.getInt(begin+14);
		byte flag=buffer.get(begin+18);
		int id=buffer.getInt(begin+19);
		int specialField_len=(flag==1)?4:0;//Zero for Request, Four for Response
		int dataGramLen=buffer.getInt(begin+23);
		if(dataGramLen<0) {
			throw new CodecException("Invalid message length:"+dataGramLen);
		}
		
		// Example: 40 bytes remain, flag 0, length 13: 40-27=13 is at least 0+13, so the frame is
		// ready; long arithmetic stops a huge length from wrapping.
		if((long)(buffer.remaining()-27)>=((long)specialField_len+dataGramLen)){
			//data arrived
			log.debug("isDataAvailable:Message arrived, type={},reply={},length={},id={}", new Object[]{type,(flag==1?true:false),dataGramLen,id});
			result=true;
		}else{
			log.debug("isDataAvailable:Message header arrived, waiting for body data, type={},reply={},length={},id={},remaining={}", new Object[]{type,(flag==1?true:false),dataGramLen,id,buffer.remaining()});
			result=false;
		}
		return result;
	}
	
	public boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws CodecException{
		boolean result=false;
		int limit=in.limit();
		int position=in.position();
		boolean dataAvailable=false;
		try {
			dataAvailable=isDataAvailable(in);
		}finally {
			in.position(position);
			in.limit(limit);
		}
		
		if(!dataAvailable){
			in.position(position);
			in.limit(limit);
		}else{
			//Message arrived
			in.position(position);//reset the buffer to the beginning
			in.limit(limit);
			// The adapter checked the version fields with absolute reads, so reading resumes here
			// at the session id.
			position+=6;//skip first two bytes(mark), two bytes(version mark), two bytes(version number)
			in.position(position);
			long sessionId=in.getLong();
			int type=in.getInt();
			byte flag=in.get();
			int id=in.getInt();
			int length=in.getInt();
			// -1 marks a request, which has no reply-code field.
			int replyCode=-1;
			if(flag==1){
				replyCode=in.getInt();
			}
			DataMessage msg=new DataMessage();
			msg.setSessionId(sessionId);
			msg.setType(type);
			msg.setFlag(flag);
			msg.setId(id);
			msg.setContentLength(length);
			msg.setReplyCode(replyCode);
			msg.setVersion((short)2);
			Object content=null;
			try{
				log.debug("Decoding message:{}",msg);
				content=decodeByContentType(msg,session,in);
			}catch(Exception e){
				log.error("Error decoding message:{}",msg);
				throw new CodecException(e);
			}finally{
				// Restores the limit for the next frame, whatever the handler changed.
				in.limit(limit);
			}
			msg.setContent(content);
			out.write(msg);
			result=true;
		}
		return result;
	}

}
