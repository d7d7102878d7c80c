/*
 * Encodes an object as the ordered sequence of its configured properties, each handled by the
 * handler registered for that property's resolved type. Fixed-length properties are written bare;
 * a property whose handler reports a length of zero or less gets a 4-byte length prefix, and
 * decode applies the same test to know when to read one, so both sides must see the same property
 * list in the same order. Values are read through public getters and set through public setters
 * found by name, and subclasses can replace that access and the instantiation. setConfiguration
 * must run first; configuration-aware nested handlers receive it before each use.
 */
package tdh.thunder.network.codec.type;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tdh.thunder.network.codec.CodecException;
import tdh.thunder.network.codec.EncodedContent;
import tdh.thunder.network.codec.config.CodecConfig;
import tdh.thunder.network.codec.config.ConfigurationAware;
import tdh.thunder.network.codec.config.MessageDefinition;
import tdh.thunder.network.codec.config.Property;

public class PojoTypeHandler implements ConfigurationAware,TypeHandler {
	private static Logger log = LoggerFactory.getLogger(PojoTypeHandler.class);
	
	/**
	 * Type names, mappings, alias and handler registries; null until setConfiguration is called.
	 */
	private CodecConfig config;
	
	private Field findField(Class clazz, String property) throws NoSuchFieldException {
		boolean superclass = (clazz.getSuperclass() != Object.class);
		
		try {
			Field f = clazz.getDeclaredField(property);
			return f;
		}
		catch(SecurityException ex) {
			if (superclass == false)
				throw ex;
		}
		catch(NoSuchFieldException ex1) {
			if (superclass == false)
				throw ex1;
		}
		
		return findField(clazz.getSuperclass(), property);
	}
	
	private Method findReadMethod(Class clazz, String propName) throws NoSuchMethodException {
		Method[] methods = clazz.getMethods();
		String methodName = null ;
		
		// The prefix depends on each candidate's return type: a method returning primitive boolean
		// is compared with "is" plus the capitalized name, any other with "get"; for property
		// "active", a boolean isActive() matches. The first public method, inherited ones
		// included, whose name matches is returned.
		for(Method m : methods) {
			if (m.getReturnType() == boolean.class) {
				methodName = "is" + getBaseName(propName);
			}
			else {
				methodName = "get" + getBaseName(propName);
			}
			if (m.getName().equals(methodName)) {
				return m;
			}
		}
		
		throw new NoSuchMethodException(propName);
	}
	
	private Method findWriteMethod(Class clazz, String propName) throws NoSuchMethodException {
		Method[] methods = clazz.getMethods();
		// Only the name is compared, so among overloaded setters the first one getMethods lists is
		// used.
		String methodName = "set" + getBaseName(propName);
		
		for(Method m : methods) {
			if (m.getName().equals(methodName)) {
				return m;
			}
		}
		
		throw new NoSuchMethodException(propName);
	}
	
	/**
	 * Capitalizes the first character using English rules, so "name" becomes "Name"; null or empty
	 * input is returned unchanged.
	 */
	private static String getBaseName(String property) {
		String first;
		String ret;
		
		if (property == null || property.length() == 0) {
			ret = property;
		}
		else {
			first = property.substring(0, 1).toUpperCase(Locale.ENGLISH);
			ret = new StringBuilder().append(first).append(property.substring(1)).toString();
		}
		
		return ret;
	}
	
	/**
	 * An inline type wins; otherwise the reference is looked up, and an array reference such as
	 * "point[]" is looked up without its suffix, which is then appended again so the array handler
	 * is chosen.
	 */
	private String getPropertyType(Property prop) {
		String type = prop.getType();
		if (type == null) {
			String typeRef = prop.getTypeRef();
			// matrix[]
			if (typeRef.endsWith("[]")) {
				type = config.getTypeConfig().getTypeName(typeRef.replace("[]", ""));
				type = type + "[]";
			}
			else {
				type = config.getTypeConfig().getTypeName(typeRef);
			}
		}
		
		return type;
	}
	
	private String getReadMethod(Field f) {
		Class type = f.getType();
		return (type == boolean.class || type == null) ? "is" + getBaseName(f.getName()) : "get" + getBaseName(f.getName());
	}
	
	private String getWriteMethod(Field f) {
		return "set" + getBaseName(f.getName());
	}
	
	public Object decode(IoSession session, EncodedContent message, MessageDefinition define) throws CodecException {
		// Zero bytes mean a null object, matching what encode writes for null.
		if (message.getLength() == 0) {
			return null;
		}
		String type = define.getType();
		
		if (type == null) {
			String typeRef = define.getTypeRef();
			type = config.getTypeConfig().getTypeName(typeRef);
		}

		Class clazz = config.getTypeAliasRegistry().resolveAlias(type);
		if (clazz == null) {
			throw new CodecException("Unresolved type : " + type);
		}
		// Needs a public no-argument constructor unless a subclass overrides newInstance.
		Object obj = newInstance(clazz);
		
		// Inline type definitions carry their own properties; type references use the mapping
		// registered under the reference.
		List<Property> properties = null;
		if (define.getType() != null) {
			properties = define.getProperties();
		}
		else {
			properties = config.getTypeConfig().getMapping(define.getTypeRef()).getProperties();
		}
		
		int length = 0;
		IoBuffer msg = message.getBuffer();
		for(Property prop : properties) {
			String pType = getPropertyType(prop);
			Class pClass = config.getTypeAliasRegistry().resolveAlias(pType);
			
			TypeHandler th = config.getTypeHandlerRegistry().getTypeHandler(pClass);
			if (th instanceof ConfigurationAware) {
				ConfigurationAware ca = (ConfigurationAware)th;
				ca.setConfiguration(config);
			}
			
			int itemLength = th.getTypeFixedLength();
			// For a variable-length handler the 4-byte prefix written by encode is read first and
			// counted in the total.
			if (itemLength <= 0) {
				itemLength = msg.getInt();
				length += 4;
			}
			
			length += itemLength;
			
			// Slicing advances the shared buffer past this property, so the next property starts
			// where this one ends.
			IoBuffer buff = msg.getSlice(itemLength);
			EncodedContent item = new EncodedContent();
			item.setBuffer(buff);
			item.setLength(itemLength);
			
			// The nested definition carries the property's own type or reference so nested objects
			// and arrays can find their properties.
			MessageDefinition define1 = new MessageDefinition();
			define1.setType(prop.getType());
			define1.setTypeRef(prop.getTypeRef());
			
			Object propValue = th.decode(session, item, define1);
			setPropertyValue(obj, prop.getName(), propValue);
		}
		
		// length totals the bytes consumed; for example an int property (4) followed by the string
		// "abc" (4-byte prefix plus 3) gives 11. A mismatch is only logged and the object is still
		// returned.
		if (length != message.getLength()) 
			this.log.warn("Content length doesn't match, expected was {} but actual was {}", message.getLength(), length);
		
		return obj;
	}

	public EncodedContent encode(IoSession session, Object message, MessageDefinition define) throws CodecException {
		EncodedContent ret = new EncodedContent();
		// Null encodes as zero bytes, which decode reads back as null.
		if (message == null) {
			ret.setBuffer(IoBuffer.allocate(0));
			ret.setLength(0);
			return ret;
		}
		// Starts at 2048 bytes and grows automatically as properties are appended.
		IoBuffer buff = IoBuffer.allocate(2048).setAutoExpand(true);
		
		int length = 0;
		
		List<Property> properties = null;
		if (define.getType() != null) {
			properties = define.getProperties();
		}
		else {
			properties = config.getTypeConfig().getMapping(define.getTypeRef()).getProperties();
		}
		
		for(Property prop : properties) {
			try {
				Object value = getPropertyValue(message, prop.getName());
				
				String pType = getPropertyType(prop);
				Class pClass = config.getTypeAliasRegistry().resolveAlias(pType);
				
				
				TypeHandler th = config.getTypeHandlerRegistry().getTypeHandler(pClass);
				if (th instanceof ConfigurationAware) {
					ConfigurationAware ca = (ConfigurationAware)th;
					ca.setConfiguration(config);
				}
				
				MessageDefinition define1 = new MessageDefinition();
				define1.setType(prop.getType());
				define1.setTypeRef(prop.getTypeRef());
				
				EncodedContent msgLine = th.encode(session,value, define1);
				
				length += msgLine.getLength();
				
				// The prefix is written before the bytes so decode can read the length first;
				// using the same zero-or-less test as decode keeps both sides aligned.
				if (th.getTypeFixedLength() <= 0) {
					buff.putInt(msgLine.getLength());
					length += 4;
				}
				
				// Handlers leave the position after their data; flipping makes it readable for the
				// copy.
				IoBuffer lineBuff = msgLine.getBuffer().flip();
				buff.put(lineBuff);
			}
			catch(Exception ex) {
				this.log.error("Error while encoding property: {} of object: {}", prop.getName(), message);
				throw new CodecException(ex);
			}
		}
		
		buff.capacity(buff.limit());
		ret.setLength(length);
		ret.setBuffer(buff);
		return ret;
	}

	/**
	 * Invokes the matching public getter found by findReadMethod; any lookup or invocation failure
	 * becomes a CodecException. Subclasses override this to read from other containers.
	 */
	protected Object getPropertyValue(Object obj, String property) throws CodecException {
		Method m;
		
		Class clazz = obj.getClass();
		try {
			m = findReadMethod(clazz, property);
			return m.invoke(obj);
		} catch (Exception e) {
			throw new CodecException("Error getting property " + property + " of instance " + obj, e);
		}
	}

	public int getTypeFixedLength() {
		return -1;
	}

	protected Object newInstance(Class clazz) throws CodecException {
		try {
			return clazz.newInstance();
		} catch (InstantiationException e) {
			throw new CodecException(e);
		} catch (IllegalAccessException e) {
			throw new CodecException(e);
		}
	}

	public void setConfiguration(CodecConfig config) {
		this.config = config;
	}

	/**
	 * Invokes the public setter found by findWriteMethod with the decoded value; any lookup or
	 * invocation failure becomes a CodecException.
	 */
	protected void setPropertyValue(Object obj, String property, Object arg) throws CodecException {
		try {
			Method m = findWriteMethod(obj.getClass(), property);
			m.invoke(obj, arg);
		} catch (Exception e) {
			throw new CodecException("Error setting property value : " + property, e);
		} 
	}
}
