package tdh.ifm.android.imatch.app.push;

/**
 * Holds instance of {@link PushClient}
 */
class PushClientHolder
{
	/**
	 * 单例模式，初始化push客户端
	 */
	public static final PushClient instance = new PushClient();
}
