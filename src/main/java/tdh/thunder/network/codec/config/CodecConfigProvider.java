/*
 * The source of the codec configuration that GenericProtocolCodecFactory reads once.
 */
package tdh.thunder.network.codec.config;

public interface CodecConfigProvider {
	CodecConfig getConfiguration();
}
