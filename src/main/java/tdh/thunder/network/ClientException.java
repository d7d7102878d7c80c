/*
 * Checked exception for client-side failures; its four constructors only pass message and cause
 * through to Exception.
 */
package tdh.thunder.network;

public class ClientException extends Exception {
	private static final long serialVersionUID = -2295048500960807723L;

	public ClientException() {
	}

	public ClientException(String message) {
		super(message);
	}

	public ClientException(String message, Throwable cause) {
		super(message, cause);
	}

	public ClientException(Throwable cause) {
		super(cause);
	}

}
