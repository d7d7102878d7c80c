/*
 * Decodes one version-1 frame per call: a fifteen-byte header (mark, type, flag, id, content
 * length), a four-byte reply code when the flag is 1, then the content. doDecode first asks
 * isDataAvailable, which uses absolute reads only, whether the whole frame is buffered. If it is,
 * doDecode reads the header into a DataMessage, and decodeByContentType picks a TypeHandler from
 * the message definition matched by type and reply code. The decoded message goes to out, and true
 * tells MINA that one frame was consumed.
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

public class GenericDecoderV1 implements GenericDecoder
{
	private static Logger log=LoggerFactory.getLogger(GenericDecoderV1.class);
	
	private CodecConfig configuration;
	
	public GenericDecoderV1(CodecConfig configuration){
		this.configuration=configuration;
	}
	
	/**
	 * When no definition or type name is found, the content bytes are skipped so the position
	 * still lands on the next frame; on the handler path, consuming the content is left to the
	 * handler.
	 */
	private Object decodeByContentType(DataMessage message,IoSession session,IoBuffer data) throws CodecException{
		Object content=null;
		boolean decoded=false;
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
				decoded=true;
			}
		}
		if(!decoded){
			data.skip(message.getContentLength());
		}
		return content;
	}

	private boolean isDataAvailable(IoBuffer buffer) throws CodecException {
		boolean result=false;
		if(buffer.remaining()<CodecConstants.MESSAGE_HEADER_LENGTH){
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
		int type=buffer.getInt(begin+2);
		byte flag=buffer.get(begin+6);
		int id=buffer.getInt(begin+7);
		int specialField_len=(flag==1)?4:0;//Zero for Request, Four for Response
		int dataGramLen=buffer.getInt(begin+11);
		if(dataGramLen<0) {
			throw new CodecException("Invalid message length:"+dataGramLen);
		}
		
		// Long arithmetic keeps a length near Integer.MAX_VALUE from wrapping. Example: 30 bytes
		// remain, flag 1, length 10: 30-15=15 is at least 4+10=14, so the frame is complete.
		if((long)(buffer.remaining()-CodecConstants.MESSAGE_HEADER_LENGTH)>=((long)specialField_len+dataGramLen)){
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
		// Position and limit are restored even if the check throws, so the cumulative buffer stays
		// as MINA handed it over.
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
			in.getShort();//skip first two bytes(mark)
			int type=in.getInt();
			byte flag=in.get();
			int id=in.getInt();
			int length=in.getInt();
			// Requests carry no reply code, so the definition lookup receives -1 for them.
			int replyCode=-1;
			if(flag==1){
				replyCode=in.getInt();
			}
			DataMessage msg=new DataMessage();
			msg.setType(type);
			msg.setFlag(flag);
			msg.setId(id);
			msg.setContentLength(length);
			msg.setReplyCode(replyCode);
			msg.setVersion((short)1);
			Object content=null;
			try{
				log.debug("Decoding type:{}, id:{}, length:{}", new Object[]{type,id,length});
				content=decodeByContentType(msg,session,in);
			}catch(Exception e){
				log.error("Error decoding message:{}",msg);
				throw new CodecException(e);
			}finally{
				// Restores the limit whatever the handler did, so the cumulative decoder sees the
				// full buffer when it looks for the next frame.
				in.limit(limit);
			}
			msg.setContent(content);
			out.write(msg);
			result=true;
		}
		return result;
	}

}
