package tdh.thunder.network.codec.config;

/**
 * The messages, named types, type aliases and type handlers that the encoders and decoders use.
 */
public class CodecConfig {
	/**
	 * The four parts are created here and are final; callers fill them in through the getters
	 * rather than replacing them.
	 */
	private final MessageConfig messageConfig = new MessageConfig();
	private final TypeConfig typeConfig = new TypeConfig();
	private final TypeAliasRegistry typeAliasRegistry = new TypeAliasRegistry();
	private final TypeHandlerRegistry typeHandlerRegistry = new TypeHandlerRegistry();

	public MessageConfig getMessageConfig() {
		return messageConfig;
	}

	public TypeConfig getTypeConfig() {
		return typeConfig;
	}

	public TypeAliasRegistry getTypeAliasRegistry() {
		return typeAliasRegistry;
	}

	public TypeHandlerRegistry getTypeHandlerRegistry() {
		return typeHandlerRegistry;
	}
}
