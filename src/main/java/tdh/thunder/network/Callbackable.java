/*
 * Contract for messages that can report their message number as a long.
 */
package tdh.thunder.network;

public interface Callbackable {
	/**
	 * 得到消息的消息号
	 * 
	 * @return
	 */
	long getId();
}
