/*
 * Builds one shared instance on first use and loads the file a single time. System properties are
 * checked again on every lookup.
 */
package tdh.thunder.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings read from config.properties on the class path; a system property of the same name
 * takes precedence.
 */
public class ConfigProperties {
	private static ConfigProperties instance;
	private final Properties properties = new Properties();

	private ConfigProperties() {
		// A missing resource is not an error: the properties stay empty and every lookup falls
		// back to system properties alone.
		InputStream in = ConfigProperties.class.getResourceAsStream("/config.properties");
		if (in != null) {
			try {
				properties.load(in);
				in.close();
			} catch (IOException e) {
				throw new IllegalStateException("Unreadable config.properties", e);
			}
		}
	}

	public static synchronized ConfigProperties getInstance() {
		if (instance == null) {
			instance = new ConfigProperties();
		}
		return instance;
	}

	public String getPropertyAsString(String key) {
		return System.getProperty(key, properties.getProperty(key));
	}

	public int getPropertyAsInt(String key) {
		// A key found in neither source gives null, so trim throws NullPointerException.
		// Non-numeric text throws NumberFormatException. For example, " 8080 " gives 8080.
		return Integer.parseInt(getPropertyAsString(key).trim());
	}
}
