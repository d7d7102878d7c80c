/*
 * Keeps the object codec's wire layout but reads encode values from a Map and stores decoded
 * values in a HashMap, both keyed by property name.
 */
package tdh.thunder.network.codec.type;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class MapTypeHandler extends PojoTypeHandler {

	@Override
	protected Object getPropertyValue(Object object, String property) {
		Map map = (Map)object;
		return map.get(property);
	}

	@Override
	protected Object newInstance(Class clazz) {
		// The resolved class is ignored, so decoding always yields a HashMap.
		return new HashMap();
	}

	@Override
	protected void setPropertyValue(Object object, String property, Object arg) {
		Map map = (Map)object;
		map.put(property, arg);
	}
}
