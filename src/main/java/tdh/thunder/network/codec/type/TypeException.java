/*
 * Unchecked exception for type-handling errors, whose four constructors pass the message and cause
 * straight to RuntimeException, so callers need not declare it.
 */
package tdh.thunder.network.codec.type;

/**
 * 类型处理异常
 */
public class TypeException extends RuntimeException {
	private static final long serialVersionUID = 8614420898975117130L;
	public TypeException() {
		super();
	}

	public TypeException(String message) {
		super(message);
	}

	public TypeException(String message, Throwable cause) {
		super(message, cause);
	}

	public TypeException(Throwable cause) {
		super(cause);
	}
}
