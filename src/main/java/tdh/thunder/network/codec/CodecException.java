/*
 * Checked exception the codec classes raise for unrecognized headers, bad lengths, missing
 * decoders or encoders, and wrapped handler failures.
 */
package tdh.thunder.network.codec;

public class CodecException extends Exception{
	private static final long serialVersionUID = 308415973843592848L;

	public CodecException() {
	}

	public CodecException(String message) {
		super(message);
	}

	public CodecException(String message, Throwable cause) {
		super(message, cause);
	}

	public CodecException(Throwable cause) {
		super(cause);
	}
}
