package tdh.thunder.network.codec.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The named types: each is a type alias with its properties.
 */
public class TypeConfig {
	private static final String ARRAY = "[]";
	private final Map<String, MessageDefinition> types = new HashMap<String, MessageDefinition>();

	public void addType(String id, MessageDefinition type) {
		types.put(id, type);
	}

	/**
	 * The alias of a named type; "x[]" gives the alias of x with "[]". Null for null or an unknown
	 * name.
	 */
	public String getTypeName(String typeRef) {
		if (typeRef == null) {
			return null;
		}
		// Only one trailing "[]" is stripped, so "x[][]" looks up "x[]", which finds a type only
		// if one was added under that id.
		boolean array = typeRef.endsWith(ARRAY);
		MessageDefinition type = types.get(array ? typeRef.substring(0, typeRef.length() - 2) : typeRef);
		if (type == null) {
			return null;
		}
		// For example, "ack[]" with the type ack declared as alias "ack" gives "ack[]".
		return array ? type.getType() + ARRAY : type.getType();
	}

	public MessageDefinition getMapping(String typeRef) {
		return types.get(typeRef);
	}
}
