/*
 * Lookup tries an exact-class match first, then any array, then Map subtypes, and finally falls
 * back to the pojo handler. Every handler instance is created once per registry, so the same
 * instance is returned for every class that maps to it.
 */
package tdh.thunder.network.codec.config;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import tdh.thunder.network.codec.type.BooleanTypeHandler;
import tdh.thunder.network.codec.type.ByteArrayTypeHandler;
import tdh.thunder.network.codec.type.ByteTypeHandler;
import tdh.thunder.network.codec.type.DateTypeHandler;
import tdh.thunder.network.codec.type.DoubleTypeHandler;
import tdh.thunder.network.codec.type.IntegerTypeHandler;
import tdh.thunder.network.codec.type.LongTypeHandler;
import tdh.thunder.network.codec.type.MapTypeHandler;
import tdh.thunder.network.codec.type.PojoArrayTypeHandler;
import tdh.thunder.network.codec.type.PojoTypeHandler;
import tdh.thunder.network.codec.type.ShortTypeHandler;
import tdh.thunder.network.codec.type.StringTypeHandler;
import tdh.thunder.network.codec.type.TypeHandler;

/**
 * The handler for each Java class: the plain types and byte[] have their own, other arrays are
 * lists of items, maps are maps and anything else is a pojo.
 */
public class TypeHandlerRegistry {
	/**
	 * Keyed by exact class through equals. Subclasses and primitive classes such as int.class miss
	 * here: int.class is neither an array nor a Map, so it gets the pojo handler.
	 */
	private final Map<Class, TypeHandler> handlers = new HashMap<Class, TypeHandler>();
	private final TypeHandler arrayHandler = new PojoArrayTypeHandler();
	private final TypeHandler mapHandler = new MapTypeHandler();
	private final TypeHandler pojoHandler = new PojoTypeHandler();

	public TypeHandlerRegistry() {
		handlers.put(Boolean.class, new BooleanTypeHandler());
		handlers.put(Byte.class, new ByteTypeHandler());
		handlers.put(Short.class, new ShortTypeHandler());
		handlers.put(Integer.class, new IntegerTypeHandler());
		handlers.put(Long.class, new LongTypeHandler());
		handlers.put(Double.class, new DoubleTypeHandler());
		handlers.put(Date.class, new DateTypeHandler());
		handlers.put(String.class, new StringTypeHandler());
		// byte[] is registered so the exact lookup catches it before the isArray rule, which would
		// otherwise send it to the array handler.
		handlers.put(byte[].class, new ByteArrayTypeHandler());
	}

	public TypeHandler getTypeHandler(Class clazz) {
		// For example, Integer.class hits the map. long[].class misses and goes to the array
		// handler. HashMap.class misses, is not an array, and is assignable to Map.
		TypeHandler handler = handlers.get(clazz);
		if (handler != null) {
			return handler;
		}
		// Checked before the Map rule, so every array class except byte[] lands here, primitive
		// arrays included.
		if (clazz.isArray()) {
			return arrayHandler;
		}
		// Any other class, interfaces included, gets the pojo handler. A null class passes the map
		// lookup but throws NullPointerException at isArray.
		return Map.class.isAssignableFrom(clazz) ? mapHandler : pojoHandler;
	}
}
