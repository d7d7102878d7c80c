/*
 * Per-send envelope around a DataMessage. It adds the callback listener, the send time, a timeout
 * in seconds and retry counters. DefaultMessageSender stores it under getKey, then reads the
 * timeout and listener from it to fire onTimeout.
 */
package tdh.thunder.network;

import java.io.Serializable;

public class MessageOptions implements Serializable {
	/**
	 * The shared timeout checker always waits this many seconds. A timeout equal to it, or 0, is
	 * routed to that checker.
	 */
	public static final int TIMEOUTSECONDS = 20;
	private static final long serialVersionUID = -153497923303156479L;

	private ClientListener clientListener = null; // callback object
	private DataMessage data; // 消息实体
	private int retried; // 已经重试次数
	private int retryLimit; // 重试次数
	private long sendTime;// 发送时间
	/**
	 * Any value other than 0 or TIMEOUTSECONDS gets its own scheduled timeout task of that many
	 * seconds.
	 */
	private int timeout;// 超时秒数

	public MessageOptions() {
		this.data = new DataMessage();
	}

	public MessageOptions(int type) {
		this.data = new DataMessage(type);
	}

	public MessageOptions(DataMessage data) {
		this.data = data;
	}

	public MessageOptions(DataMessage data, ClientListener listener) {
		this.data = data;
		this.clientListener = listener;
	}

	public ClientListener getClientListener() {
		return clientListener;
	}

	public DataMessage getData() {
		return data;
	}

	public Object getKey() {
		// Returns null when no DataMessage is attached, instead of failing.
		return this.data != null?this.data.getKey():null;
	}

	public int getRetried() {
		return retried;
	}

	public int getRetryLimit() {
		return retryLimit;
	}

	public long getSendTime() {
		return sendTime;
	}

	public int getTimeout() {
		return timeout;
	}

	public boolean isRequest() {
		// Flag 0 equals DataMessage.REQUEST. A message whose flag was never set is therefore sent
		// as a request, and null data is never treated as one.
		return this.data !=null && this.data.getFlag() == 0;
	}

	public void setClientListener(ClientListener listener) {
		this.clientListener = listener;
	}

	public void setData(DataMessage data) {
		this.data = data;
	}

	public void setRetried(int retried) {
		this.retried = retried;
	}

	public void setRetryLimit(int retryLimit) {
		this.retryLimit = retryLimit;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	
	public String toString(){
		return "MessageOptions [data=" + data + ", retried=" + retried + ", retryLimit=" + retryLimit + ", timeout=" + timeout + ", clientListener=" + clientListener + "]";
	}

}
