package tdh.thunder.network;

/**
 * Per-message callback: one of these events is delivered for each request that carries a listener.
 */
public interface ClientListener {

	/**
	 * 错误事件。
	 * 
	 * @param options
	 * @param e
	 */
	void onError(MessageOptions options, Exception e);

	/**
	 * 收到回复
	 * 
	 * @param reply
	 */
	void onReceive(DataMessage reply);

	/**
	 * 超时事件.
	 * 
	 * @param options
	 */
	void onTimeout(MessageOptions options);
	
}
