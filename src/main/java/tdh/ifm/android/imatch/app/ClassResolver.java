/*
 * Maps a class to the class of the same canonical name plus a trailing underscore, loaded with
 * Class.forName; a class whose name already ends in "_" is returned unchanged, and null input or a
 * name that cannot be loaded yields null.
 */
package tdh.ifm.android.imatch.app;

public class ClassResolver {

	public static Class resolveGeneratedClass(Class clazz) {
		if (clazz == null) {
			return null;
		}
		String canonicalName = clazz.getCanonicalName();
		if (canonicalName.endsWith("_")) {
			return clazz;
		}
		String name = canonicalName + "_";
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			new RuntimeException("Cannot find class for" + name, e);
		}
		return null;
	}
}
