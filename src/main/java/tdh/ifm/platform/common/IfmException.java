/*
 * Checked exception whose message is either given directly or taken from a CodeValue's value text,
 * optionally filled in with MessageFormat. getCode returns "100000" when no CodeValue is set, and
 * toString joins the code and the message with " - ".
 */
package tdh.ifm.platform.common;

import java.text.MessageFormat;

import tdh.thunder.common.entity.CodeValue;

public class IfmException extends Exception {
	
	private static final long serialVersionUID = -5150078611193082329L;
	
	private CodeValue codeValue;
	private String message;

	public IfmException(String message) {
		this(message, null);
	}

	public IfmException(String message, Throwable cause) {
		super(message, cause);
		this.message = message;
	}

	public IfmException(Throwable cause) {
		this(cause != null ? cause.getMessage() : null, cause);
	}

        /**
         * Passes no message to super, so getMessage depends on the overridden field. codeValue
         * must be non-null.
         */
        public IfmException(CodeValue codeValue) {
		setCodeValue(codeValue);
                this.message = codeValue.getValue();
        }
        public IfmException(CodeValue codeValue, Object[] params) {
                this(codeValue);
                formatMessage(params);
        }

	private CodeValue getCodeValue() {
		return codeValue;
	}

	private void setCodeValue(CodeValue codeValue) {
		this.codeValue = codeValue;
	}

        /**
         * Needs a CodeValue and always formats its original text, so repeated calls don't stack.
         * For example, "{0} failed" with {"Login"} gives "Login failed".
         */
        public void formatMessage(Object[] args) {
                this.message = MessageFormat.format(this.codeValue.getValue(), args);
        }

	public String getCode() {
		return getCodeValue() == null ? "100000" : getCodeValue().getCode();
	}

	@Override
	public String getMessage() {
		return message;
	}

	public String toString() {
		return new StringBuilder(String.valueOf(getCode())).append(" - ")
			.append(getMessage()).toString();
	}
}
