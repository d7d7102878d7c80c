package tdh.thunder.network;

import org.apache.mina.core.session.IoSession;

/**
 * Sends requests and replies; destroy must be the last call.
 */
public interface MessageSender {

	void destroy();

	/**
	 * 发送消息
	 * 
	 * @param session
	 * @param op
	 * @throws InterruptedException
	 */
	void send(IoSession session, MessageOptions op) throws InterruptedException;

}
