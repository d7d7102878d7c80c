/*
 * Checked exception raised when an update check or install fails; each constructor passes its
 * message and cause to Exception.
 */
package sybevik.android.core.update;

/**
 * OTA update exception.
 */
public class UpdateException extends Exception {

	public UpdateException() {
		super();
	}

	public UpdateException(String detailMessage) {
		super(detailMessage);
	}

	public UpdateException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public UpdateException(Throwable throwable) {
		super(throwable);
	}

}
