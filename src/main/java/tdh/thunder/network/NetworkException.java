/*
 * Checked exception for network failures; its constructors only pass message and cause through to
 * Exception.
 */
package tdh.thunder.network;

public class NetworkException extends Exception {
	private static final long serialVersionUID = 7220052813433913896L;

	public NetworkException() {
	}

	public NetworkException(String message) {
		super(message);
	}

	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}

	public NetworkException(Throwable cause) {
		super(cause);
	}

}
