/*
 * Serializable bean for a push message, holding a brief text, a type string, a broadcast flag,
 * three free-form extra strings and a nullable numeric id, with plain getters and setters and no
 * validation.
 */
package tdh.thunder.network.content;

import java.io.Serializable;

/**
 * 通用推送内容
 */
public class GenericPush implements Serializable {
	private static final long serialVersionUID = 7729322005823924673L;
	/**
	 * Boxed Integer, so the id stays null until set, unlike broadcast, which defaults to false.
	 */
	private Integer pushId;
	private String brief;
	private boolean broadcast;
	private String type;
	private String extraValue;
	private String extraValue1;
	private String extraValue2;
	public String getBrief() {
		return brief;
	}
	public String getExtraValue() {
		return extraValue;
	}
	public String getExtraValue1() {
		return extraValue1;
	}
	public String getExtraValue2() {
		return extraValue2;
	}
	public Integer getPushId() {
		return pushId;
	}
	public String getType() {
		return type;
	}
	public boolean isBroadcast() {
		return broadcast;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public void setBroadcast(boolean broadcast) {
		this.broadcast = broadcast;
	}
	public void setExtraValue(String extraValue) {
		this.extraValue = extraValue;
	}
	public void setExtraValue1(String extraValue1) {
		this.extraValue1 = extraValue1;
	}
	public void setExtraValue2(String extraValue2) {
		this.extraValue2 = extraValue2;
	}
	public void setPushId(Integer pushId) {
		this.pushId = pushId;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		// Lists every field, though in an order that differs from the declarations.
		return "GenericPush [pushId=" + pushId + ", brief=" + brief + ", extraValue=" + extraValue + ", extraValue1="
				+ extraValue1 + ", extraValue2=" + extraValue2 + ", broadcast=" + broadcast + ", type=" + type + "]";
	}
}
