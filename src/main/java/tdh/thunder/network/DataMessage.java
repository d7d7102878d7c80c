/*
 * Serializable protocol message that carries routing fields and a content object. A request and
 * its reply share the same id and type, so getKey matches them. The flag marks the message as a
 * request or a reply. MessageOptions wraps it, and the stores index it by getKey.
 */
package tdh.thunder.network;

import java.io.Serializable;

public class DataMessage implements Serializable {
	private static final long serialVersionUID = 4603913305706936801L;

	/**
	 * The flag defaults to 0, so a new message counts as a REQUEST unless setFlag changes it.
	 */
	public static final byte REQUEST = 0;
	public static final byte REPLY = 1;
	
	public static final short VERSION_1 = 1;
	public static final short VERSION_2 = 2;

	public static final int REPLYCODE_NA = -1;


	private Object content; // 内容
	private int contentLength; // 内容长度
	private byte flag; // REQUEST or REPLY
	private int id; // 消息号
	private int replyCode; // 回复code
	private long sessionId;
	/**
	 * New messages default to VERSION_2 unless setVersion overrides it.
	 */
	private short version = VERSION_2;
	private int type; // 消息类型

	public DataMessage() {
	}

	public DataMessage(int type) {
		this.type = type;
	}

	public Object getContent() {
		return content;
	}

	public int getContentLength() {
		return contentLength;
	}

	public byte getFlag() {
		return flag;
	}

	public int getId() {
		return id;
	}

	/**
	 * Builds "id-type", for example id 7 and type 3 give "7-3", and the message stores use it as
	 * their key.
	 */
	public Object getKey() {
		return new StringBuilder().append(id).append("-").append(type).toString();
	}

	public int getReplyCode() {
		// A replyCode stored on a request is hidden, and the getter reports REPLYCODE_NA (-1)
		// instead.
		return flag == REPLY ? replyCode : REPLYCODE_NA;
	}

	public long getSessionId() {
		return sessionId;
	}

	public int getType() {
		return type;
	}

	public short getVersion() {
		return version;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	public void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}

	public void setFlag(byte flag) {
		this.flag = flag;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setReplyCode(int replyCode) {
		this.replyCode = replyCode;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVersion(short version) {
		this.version = version;
	}

	public String toString() {
		return "DataMessage [type=" + type + ", id=" + id + ", contentLength=" + contentLength + ", flag=" + flag + ", replyCode=" + replyCode + ", sessionId=" + sessionId + ", version=" + version + ", content=" + content + "]";
	}

}
