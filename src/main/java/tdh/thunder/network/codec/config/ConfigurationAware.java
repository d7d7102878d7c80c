package tdh.thunder.network.codec.config;

/**
 * A type handler that needs the codec configuration to find the types of nested values.
 */
public interface ConfigurationAware {
	/**
	 * Implementations keep this config to look up aliases and named types later.
	 */
	void setConfiguration(CodecConfig config);
}
