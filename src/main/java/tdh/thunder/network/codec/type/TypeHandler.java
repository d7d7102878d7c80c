package tdh.thunder.network.codec.type;

import org.apache.mina.core.session.IoSession;

import tdh.thunder.network.codec.CodecException;
import tdh.thunder.network.codec.EncodedContent;
import tdh.thunder.network.codec.config.MessageDefinition;

/**
 * 类型处理类接口
 */
public interface TypeHandler {
	/**
	 * Reports the fixed encoded length for this type; implementations of variable-length types
	 * decide what value they return here.
	 */
	public int getTypeFixedLength();
	/**
	 * 解码
	 * @param session 会话
	 * @param content 编码后内容
	 * @param definition 消息定义
	 * @return Object
	 */
	public Object decode(IoSession session, EncodedContent content, MessageDefinition definition) throws CodecException;
	/**
	 * 编码
	 * @param session 会话
	 * @param value 明文内容
	 * @param definition 消息定义
	 * @return 编码后内容
	 */
	public EncodedContent encode(IoSession session, Object value, MessageDefinition definition) throws CodecException;
}
