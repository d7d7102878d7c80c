/*
 * Completes a blocking logon that PushClient.sendLogonAndWait started. Each of its three callbacks
 * sets the static logonDone flag, stores a result in PushClient.loginResult and then notifies
 * logonLock to wake the waiting thread. A reply supplies the server's MobileLoginResult and
 * session id. An error or timeout stores an empty result that carries a reason text, and an error
 * also sets the session id to zero.
 */
package tdh.ifm.android.imatch.app.push;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.platform.common.entity.MobileLoginResult;
import tdh.thunder.network.ClientException;
import tdh.thunder.network.ClientListenerImpl;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;
import tdh.thunder.network.NetworkException;

final class LogonListener extends ClientListenerImpl
{
	// 触发登录的消息选项
    private MessageOptions logonOptions;
	
	/**
	 * Supplies logonLock for the wake-up and receives the session id on a reply or an error.
	 */
	final PushClient client;
	
	/**
	 * 登录监听器
	 * @param client push客户端
	 * @param options 触发登录的消息选项
	 */
	LogonListener(PushClient client, MessageOptions options)
	{
        super();
        this.client = client;
        if (null != options
                && 1100000 == options.getData()
                        .getType())
        {
            this.logonOptions = null;
        }
        this.logonOptions = options;
    }

    public void onError(final MessageOptions options, final Exception exception)
    {
        // logonDone must be set before the notify below. The waiter's loop tests this flag and
        // otherwise keeps waiting in 200 ms steps.
        PushClient.logonDone = true;
        PushClient.loginResult = new MobileLoginResult();
        client.sessionId = 0;
        if (null != exception
                && (exception instanceof NetworkException || exception instanceof ClientException))
        {
            // Network and client exceptions pass their own message into the reason. Any other
            // failure, or a null exception, gets a fixed text.
            PushClient.loginResult.setReason(exception.getMessage());
        }
        else
        {
            PushClient.loginResult.setReason("验证用户时遇到错误");
        }
        if (AppLogger.isErrorEnabled())
        {
            AppLogger.error("TCKeepAliveClient: Logon failed", exception);
        }
        synchronized (client.logonLock)
        {
            client.logonLock.notify();
        }
    }

    public void onReceive(final DataMessage data)
    {

        PushClient.logonDone = true;//登录完成
        // sendMessage stamps every later message with this id.
        client.sessionId = data.getSessionId();//session id
        //解析登录结果
        PushClient.loginResult = (MobileLoginResult) (data.getContent());
        // 通知登录线程
        synchronized (client.logonLock) {
            client.logonLock.notify();
        }
    }

    public void onTimeout(MessageOptions options)
    {
        PushClient.logonDone = true;
        PushClient.loginResult = new MobileLoginResult();
        PushClient.loginResult.setReason("验证用户超时");
        if (AppLogger.isErrorEnabled()) {
            AppLogger.error("TCKeepAliveClient: Logon time out");
        }
        synchronized (client.logonLock) {
            client.logonLock.notify();
        }
    }
    
    
}
