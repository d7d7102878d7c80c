/*
 * Serializable holder for a web API reply: error code, message, status string and an integer
 * success flag, with plain getters, setters and a toString for logging. succ stays 0 until set, so
 * an unset response does not carry the success value 1.
 */
package tdh.ifm.platform.common.utils;

import java.io.Serializable;

public class WebApiResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 返回码
	 */
	private String err;

	/**
	 * 返回消息
	 */
	private String msg;

	// 返回状态
	private String sign;

	/**
	 * 成功标记,1为成功
	 */
	private int succ;

	public String getErr() {
		return err;
	}

	public String getMsg() {
		return msg;
	}

	public String getSign() {
		return sign;
	}

	public int getSucc() {
		return succ;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSucc(int succ) {
		this.succ = succ;
	}

	@Override
	public String toString() {
		return "WebApiResponse [succ=" + succ + ", err=" + err + ", msg=" + msg
				+ ", sign=" + sign + "]";
	}
}
