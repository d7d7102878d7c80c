package tdh.thunder.network.codec.config;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

public class TypeAliasRegistry {
	private final Map<String, Class> aliases = new HashMap<String, Class>();

	public void registerAlias(String name, Class clazz) {
		aliases.put(name, clazz);
	}

	/**
	 * The class of an alias; "x[]" gives the array class of x, and a name that is no alias is
	 * taken as a class name. Null when nothing matches.
	 */
	public Class resolveAlias(String name) {
		// Registered aliases are tried before class names, so an alias can shadow a real class of
		// the same name.
		Class clazz = aliases.get(name);
		if (clazz != null) {
			return clazz;
		}
		if (name.endsWith("[]")) {
			// The recursion handles nesting: "map[][]" resolves map, then wraps it in an array
			// twice.
			Class component = resolveAlias(name.substring(0, name.length() - 2));
			return component == null ? null : Array.newInstance(component, 0).getClass();
		}
		// A class that cannot be found yields null rather than an exception.
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
