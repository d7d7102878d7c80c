/*
 * Encodes an array by handing each element to the handler registered for the element type, found
 * by stripping "[]" from the declared or referenced type name. The frame is a 4-byte item count
 * and a 1-byte flag, then the items: with flag 1 they follow back to back and share one length,
 * otherwise each is preceded by its own 4-byte length. setConfiguration must be called before
 * encode or decode, and the configuration is passed on to any configuration-aware element handler.
 * A null or empty array encodes as zero bytes, and zero bytes decode as null.
 */
package tdh.thunder.network.codec.type;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

import tdh.thunder.network.codec.CodecException;
import tdh.thunder.network.codec.EncodedContent;
import tdh.thunder.network.codec.config.CodecConfig;
import tdh.thunder.network.codec.config.ConfigurationAware;
import tdh.thunder.network.codec.config.MessageDefinition;

@SuppressWarnings(value={"unchecked"})
public class PojoArrayTypeHandler implements ConfigurationAware,TypeHandler {

	// Registries and type mappings shared with the element handlers; null until setConfiguration
	// runs.
	private CodecConfig config;

	public Object decode(IoSession session, EncodedContent message,
			MessageDefinition define) throws CodecException {
		Object ret = null;
		// A zero-length content stands for a null or empty array and yields null.
		if (message.getLength() != 0) {
			String type = define.getType();
			if (type == null) {
				String typeRef = define.getTypeRef();
				type = config.getTypeConfig().getTypeName(typeRef);
			}

			// strip the array suffix to get the element type alias
			String typeName = type.replace("[]", "");
			Class typeClass = config.getTypeAliasRegistry().resolveAlias(typeName );

			TypeHandler th1 = config.getTypeHandlerRegistry().getTypeHandler(typeClass);
			if (th1 instanceof ConfigurationAware) {
				ConfigurationAware ca1 = (ConfigurationAware) th1;
				ca1.setConfiguration(config);
			}

			IoBuffer msg = message.getBuffer();
			int numberOfItems = msg.getInt();
			byte uniform = msg.get();
			// Rejects a negative count, a uniform array with zero items, which would divide by
			// zero below, and a non-uniform count larger than the remaining bytes divided by 4,
			// since each such item needs at least its 4-byte length prefix.
			if (numberOfItems < 0 || (uniform == 1 && numberOfItems == 0)
					|| (uniform != 1 && numberOfItems > msg.remaining() / 4)) {
				throw new CodecException("Invalid number of array items : " + numberOfItems);
			}
			List<Object> rList = new ArrayList<Object>();

			MessageDefinition define1 = new MessageDefinition();
			// The element definition keeps the type or reference minus the suffix; properties come
			// from the definition when an inline type is given, otherwise from the mapping
			// registered under the reference.
			define1.setType(define.getType() != null ? define.getType().replace("[]", "") : null);
			define1.setTypeRef(define.getTypeRef() != null ? define.getTypeRef().replace("[]", "") : null);
			
			if (define1.getType() != null) {
				define1.setProperties(define.getProperties());
			}
			else {
				define1.setProperties(config.getTypeConfig().getMapping(define1.getTypeRef()).getProperties());
			}

			if (uniform == 1 ) {
				// The 5 header bytes of count and flag are removed and the rest is split evenly;
				// for example 29 bytes with 3 items gives 8 bytes per item.
				int itemLength = (message.getLength() - 5) / numberOfItems;

				for(int i = 0; i < numberOfItems; i++) {
					// Each slice advances the shared buffer by itemLength, so the next iteration
					// starts at the next item.
					IoBuffer buff = msg.getSlice(itemLength);
					EncodedContent msgLine = new EncodedContent();
					msgLine.setBuffer(buff);
					msgLine.setLength(itemLength);

					Object item1 = th1.decode(session,msgLine,define1);

					rList.add(item1);
				}
			}
			else {
				for(int i = 0; i < numberOfItems; i++) {
					// Reads this item's own length prefix before slicing its bytes.
					int itemLength = msg.getInt();
					IoBuffer buff = msg.getSlice(itemLength);
					EncodedContent msgLine = new EncodedContent();
					msgLine.setBuffer(buff);
					msgLine.setLength(itemLength);

					Object item1 = th1.decode(session,msgLine,define1);
					
					rList.add(item1);
					
				}
			}// End if-else

			// The result array is created with the resolved element class as its component type,
			// so the decoded array has that element type rather than Object.
			Object array = Array.newInstance(typeClass, numberOfItems);
			ret = rList.toArray((Object[])array);
		}// End if

		return ret;
	}

	public EncodedContent encode(IoSession session, Object message,
			MessageDefinition define) throws CodecException {
		String type = define.getType();

		if (type == null) {
			String typeRef = define.getTypeRef();
			type = config.getTypeConfig().getTypeName(typeRef);
		}

		// strip the array suffix to get the element type alias
		String typeName = type.replace("[]", "");
		Class typeClass = config.getTypeAliasRegistry().resolveAlias(typeName);

		TypeHandler th1 = config.getTypeHandlerRegistry().getTypeHandler(typeClass);
		if (th1 instanceof ConfigurationAware) {
			ConfigurationAware ca1 = (ConfigurationAware)th1;
			ca1.setConfiguration(config);
		}

		EncodedContent ret ;
		// A null array is treated as having no items.
		int length = message == null ? 0 : Array.getLength(message);
		if (length == 0) {
			ret = new EncodedContent();
			IoBuffer buffer = IoBuffer.allocate(0);
			ret.setBuffer(buffer);
			ret.setLength(0);
		}
		else {
			MessageDefinition define1 = new MessageDefinition();
			define1.setType(define.getType() != null ? define.getType().replace("[]", "") : null);
			define1.setTypeRef(define.getTypeRef() != null ? define.getTypeRef().replace("[]", "") : null);
			if( define1.getType() != null ){
				define1.setProperties( define.getProperties() );	
			}else{
				define1.setProperties(config.getTypeConfig().getMapping(define1.getTypeRef()).getProperties());			
			}

			List<EncodedContent> list = new ArrayList<EncodedContent>();
			int lastlineCodecLength = 0;
			boolean uniform = true;
			// size totals the item bytes plus the header and prefixes added below, and becomes the
			// content length; three 4-byte items with prefixes give 12 + 4 + 1 + 12 = 29.
			int size = 0;
			for(int i = 0; i < length; i++) {
				Object item = Array.get(message, i);
				EncodedContent msgLine = th1.encode(session,item, define1);
				
				int lineLength = msgLine.getLength();
				size += lineLength;

				list.add(msgLine);
				if (uniform == true && lineLength != lastlineCodecLength) {
					uniform = false;
				}
				else {
					lastlineCodecLength = lineLength;
				}
			} 
			
			// Starts at 1024 bytes and grows automatically, so no size has to be computed in
			// advance.
			IoBuffer buffer = IoBuffer.allocate(1024).setAutoExpand(true);			
			buffer.putInt(length);
			
			size += 4;			
			if (uniform) {
				buffer.put((byte)0x01);
				size += 1;
				for (EncodedContent aList : list) {
					IoBuffer aMessage = aList.getBuffer();
					// Element handlers return buffers positioned after their data; flipping makes
					// that data readable for the copy.
					aMessage.flip();
					buffer.put(aMessage);
				}
			}
			else {
				buffer.put((byte)0x00);
				size += 1;				
				for (EncodedContent aList : list) {
					// In this layout each item's length precedes its bytes, adding 4 to size per
					// item.
					buffer.putInt(aList.getLength());
					buffer.put(aList.getBuffer().flip());
					size += 4;
				}
			}
			ret = new EncodedContent();
			ret.setBuffer(buffer);
			ret.setLength(size);
		}// End if-else

		return ret;
	}

	public int getTypeFixedLength() {
		return -1;
	}

	public void setConfiguration(CodecConfig config) {
		this.config = config;
	}	
}
