/*
 * A MINA codec factory. It reads the configuration from the provider once, at construction, and
 * hands that same object to a new encoder adapter or decoder adapter on each request.
 */
package tdh.thunder.network.codec;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

import tdh.thunder.network.codec.config.CodecConfig;
import tdh.thunder.network.codec.config.CodecConfigProvider;

/**
 * Hands out the version-picking encoder and decoder, both built on the provider's configuration.
 */
public class GenericProtocolCodecFactory implements ProtocolCodecFactory {
	private CodecConfig configuration;

	/**
	 * The provider is asked only here, and every adapter created later shares the object it
	 * returned.
	 */
	public GenericProtocolCodecFactory(CodecConfigProvider provider) {
		this.configuration = provider.getConfiguration();
	}

	/**
	 * Makes a new adapter per call; only the configuration object is shared among them.
	 */
	public ProtocolEncoder getEncoder(IoSession session) {
		return new GenericEncoderAdapter(configuration);
	}

	public ProtocolDecoder getDecoder(IoSession session) {
		return new GenericDecoderAdapter(configuration);
	}
}
