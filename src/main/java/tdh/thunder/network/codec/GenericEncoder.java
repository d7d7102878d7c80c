/*
 * Serializes a DataMessage into the version-1 frame layout: mark, type, flag and id, then the
 * content length, the reply code for replies (flag 1), and the encoded content. The content is
 * encoded by the TypeHandler chosen through the message definition for the type and reply code. A
 * message whose definition names neither type nor type-ref gets a zero length and no body. The
 * frame is written to out as one buffer.
 */
package tdh.thunder.network.codec;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tdh.thunder.network.DataMessage;
import tdh.thunder.network.codec.config.CodecConfig;
import tdh.thunder.network.codec.config.ConfigurationAware;
import tdh.thunder.network.codec.config.MessageDefinition;
import tdh.thunder.network.codec.config.MessageMapping;
import tdh.thunder.network.codec.type.TypeHandler;

public class GenericEncoder extends ProtocolEncoderAdapter
{
	public static final int MESSAGE_HEADER_LENGTH=15;
	public static final short TCMSG_HEADER_MARK=(short) 0xbf0d;
	private static Logger log=LoggerFactory.getLogger(GenericEncoder.class);
	private CodecConfig configuration;

	public GenericEncoder(CodecConfig configuration){
		this.configuration=configuration;
	}

	public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws CodecException	{
		DataMessage data=(DataMessage)message;
		log.debug("Encoding message:{}", data);
		IoBuffer buffer=IoBuffer.allocate(1024).setAutoExpand(true);
		buffer.putShort(TCMSG_HEADER_MARK);//header
		buffer.putInt(data.getType());//type
		buffer.put(data.getFlag());//flag
		buffer.putInt(data.getId());//sequence number

		// A type absent from the message config fails the whole encode, even when no content would
		// be written.
		MessageMapping mapping=configuration.getMessageConfig().getMapping(data.getType());
		if (mapping==null)
		{
			throw new CodecException("Message type is not defined in the codec config: " + data.getType());
		}

		MessageDefinition def = configuration.getMessageConfig()
				.findDefinition(data.getType(), data.getReplyCode());
		// Example: a definition with only a type-ref whose name the type config cannot resolve
		// passes this test and then fails below; one with neither goes to the zero-length branch.
		if ((def != null) && ((def.getType() != null) || (def.getTypeRef() != null)))
		{
			String type = def.getType() != null ? def.getType() : configuration
					.getTypeConfig().getTypeName(def.getTypeRef());
			if (type == null)
			{
				throw new CodecException("No type or type-ref is specified for message " + mapping.getId());
			}
			Class clazz = configuration.getTypeAliasRegistry().resolveAlias(type);
			TypeHandler handler = configuration.getTypeHandlerRegistry().getTypeHandler(clazz);
			if (handler instanceof ConfigurationAware)
			{
				((ConfigurationAware) handler).setConfiguration(configuration);
			}
			EncodedContent encoded=null;
			try{
				encoded=handler.encode(session,data.getContent(), def);
			}catch(Exception e){
				log.error("Error encoding message:{}",data);
				// Precise rethrow keeps the handler's own exception type after logging.
				throw e;
			}
			buffer.putInt(encoded.getLength());
			//reply has one tracer field
			if (data.getFlag() == 1)
			{
				buffer.putInt(data.getReplyCode());
			}
			// Flip makes the handler's written bytes readable before they are copied after the
			// header; the length field comes from the handler, not from the copied byte count.
			buffer.put(encoded.getBuffer().flip());
			encoded.getBuffer().free();
			log.debug("Encoded data={}, length={}", message, encoded.getLength());
		}
		else
		{
			//0 content len
			buffer.putInt(0);
			//reply has one tracer field
			if (data.getFlag() == 1)
			{
				buffer.putInt(data.getReplyCode());
			}
			log.debug("Encoded data={}, length=0", message );
		}
		buffer.capacity(buffer.limit());
		buffer.flip();
		out.write(buffer);
		buffer.free();
	}
}
