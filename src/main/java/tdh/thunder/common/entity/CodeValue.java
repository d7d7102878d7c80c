/*
 * Holds an error code and its message template as an immutable serializable pair. Both fields are
 * final and set only by the constructor.
 */
package tdh.thunder.common.entity;

import java.io.Serializable;

/**
 * An error code with its message template.
 */
public class CodeValue implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String code;
	private final String value;

	public CodeValue(String code, String value) {
		this.code = code;
		this.value = value;
	}

	public String getCode() {
		return code;
	}

	public String getValue() {
		return value;
	}
}
