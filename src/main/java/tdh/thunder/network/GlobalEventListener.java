package tdh.thunder.network;

/**
 * Hooks that see every message; boolean results decide whether processing continues.
 */
public interface GlobalEventListener {
	/**
	 * 错误事件。
	 * 
	 * @param options
	 * @param e
	 */
	Exception onError(MessageOptions options, Exception e);
	
	/**
	 * 收到消息事件。
	 * 
	 * @param message
	 * @return 是否继续处理
	 */
	boolean onReceive(DataMessage message);
	
	/**
	 * 发送请求事件。
	 * 
	 * @param options
	 * @return 是否继续发送
	 */
	boolean onRequest(MessageOptions options);
	
	/**
	 * 超时事件。
	 * @param options 
	 * @return 是否继续处理
	 */
	boolean onTimeout(MessageOptions options);
}
