/*
 * Records when a request was sent, so the shared checker can work out the wait left.
 */
package tdh.thunder.network;

public class MessageTimer {
	private Object key;
	private long sentTime;

	public MessageTimer() {
	}

	public Object getKey() {
		return key;
	}

	public long getSentTime() {
		return sentTime;
	}

	public long getTimeoutSpan(int timeoutSeconds) {
		// For example, with 20 seconds and a send 3000 ms ago, this returns 20000 - 3000 = 17000
		// ms. The result is negative once the deadline has passed.
		return timeoutSeconds * 1000 - (System.currentTimeMillis() - this.sentTime);
	}

	public void setKey(Object key) {
		this.key = key;
	}

	public void setSentTime(long now) {
		this.sentTime = now;
	}
}
