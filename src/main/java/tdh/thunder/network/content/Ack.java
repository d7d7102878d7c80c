package tdh.thunder.network.content;

import java.io.Serializable;

/**
 * The server's acknowledgement of a request: a code (1 for success) and a message.
 */
public class Ack implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 until set, which is not the success value 1.
	 */
	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
