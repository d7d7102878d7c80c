/*
 * Receives decoded messages from the MINA session and routes them. A type 102 message clears the
 * stored login result. Any other DataMessage is first matched by key to the request waiting in
 * pendingMessages, whose listener gets onReceive, and is then offered to every subscriber
 * registered in ListCache for its type. Type 300 messages are also sent as an Android broadcast
 * that carries the GenericPush content. A closed session, or a network or socket exception, shuts
 * the whole PushClient down through destroy.
 */
package tdh.ifm.android.imatch.app.push;

import android.content.Intent;

import java.net.SocketException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.core.service.IoHandler;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.message.DataMessageListener;
import tdh.ifm.android.common.message.ListCache;
import tdh.ifm.platform.common.entity.MobileLoginResult;
import tdh.thunder.network.ClientListener;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;
import tdh.thunder.network.NetworkException;
import tdh.thunder.network.content.GenericPush;

/**
 * 客户端IO处理类，处理接受到的数据。
 */
public class PushIoHandler implements IoHandler
{
    /**
     * Client实例
     */
    private PushClient client = null;
    /**
     * 等待中的消息
     */
    private ConcurrentHashMap pendingMessages;

    /**
     * 构造方法,设置等待中的消息
     * 
     * @param pendingMessages 等待中的消息
     */
    public PushIoHandler(ConcurrentHashMap pendingMessages)
    {
        super();
        // PushClient fills this same map through SendTask, so removing an entry here stops the
        // matching TimeoutTask from calling its listener.
        this.pendingMessages = pendingMessages;
    }

    /**
     * 分发接受到的消息
     * 
     * @param receivedMessage 接收到的消息
     */
    private void dispatchMessage(final DataMessage receivedMessage)
    {
        if (AppLogger.isDebugEnabled())
        {
            AppLogger.debug("Firing event.." + Thread.currentThread().getName()
                    + "#" + Thread.currentThread().getId());
        }

        // The reply is matched by key to the request that was sent. Removing the entry means the
        // sender's listener hears a given key only once, and a second reply with that key reaches
        // only the subscribers.
        Object key = receivedMessage.getKey();

        /*
         * 异常处理，让程序执行的线程不停下来。
         */
        try
        {
            // 得到发送信息的配置数据
            MessageOptions sentOptions = (MessageOptions) pendingMessages
                    .remove(key);

            // Records whether any listener or subscriber took the message. It only decides the
            // warning below.
            boolean handled = false;
            if (null != sentOptions)
            {// 如果有发送的消息
                ClientListener listener = sentOptions.getClientListener();
                if (null != listener)
                {
                    listener.onReceive(receivedMessage);
                    handled = true;
                }
            }

            // 从缓存里获得消息管理者
            List subscriberList = ListCache.getInstance().getList(
                    receivedMessage.getType());

            // 遍历消息管理者，然后告知其回调方法
            if (null != subscriberList)
            {
                for (Object object : subscriberList)
                {
                    DataMessageListener subscriber = (DataMessageListener) object;
                    try
                    {
                        // Each subscriber has its own try, so a failing subscriber is logged and
                        // the rest still run. A subscriber that fails does not mark the message
                        // handled.
                        subscriber.handleMessage(receivedMessage);
                        handled = true;
                    }
                    catch (Exception e)
                    {
                        if (AppLogger.isErrorEnabled())
                        {
                            AppLogger.error(
                                    "Error while invoking MessageSubscriber...",
                                    e);

                            AppLogger.error("Received data : " + receivedMessage);
                        }
                    }
                }
            }
            // Type 300 is left out of this warning because such messages are broadcast below.
            if (!handled && AppLogger.isWarnEnabled()
                    && 300 != receivedMessage
                            .getType())
            {
                // Missing MessageReceiveListener to handle received data.
                AppLogger
                        .warn("MinaClientIOHandler:Missing MessageReceiveListener or MessageSubscriber, sending via broadcast, data : "
                                + receivedMessage);
            }

            AppLogger.error("dataType:-------------" + receivedMessage.getType());
            
            // A type 300 push is broadcast even when a listener or subscriber already handled it.
            if (300 == receivedMessage.getType())
            {
                //广播通用推送消息
                AppLogger
                        .debug("MinaClientIOHandler:Received Generic Push");

                // The content must be a GenericPush. Any other type throws ClassCastException,
                // which the outer catch logs.
                GenericPush push = (GenericPush) receivedMessage.getContent();

                Intent broadcast = new Intent();
                broadcast
                        .setAction("tdh.android.ifm.imatch.ACTION_SERVER_PUSH");
                broadcast.putExtra("GENERIC_PUSH", push);
                AppContext.getInstance().sendBroadcast(broadcast);
            }

        }
        catch (Exception e)
        {
            if (AppLogger.isErrorEnabled())
            {
                AppLogger.error("Error while invoking callback...", e);
                AppLogger.error("Received data : " + receivedMessage);
            }
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.apache.mina.core.service.IoHandler#exceptionCaught(
     * org.apache.mina.core.session.IoSession, java.lang.Throwable)
     */
    public void exceptionCaught(IoSession session, Throwable cause)
    {

        if (AppLogger.isErrorEnabled())
        {
            AppLogger.error("Caught exception, session id #" + session.getId());
            AppLogger.error(cause.getMessage(), cause);
        }
        // 网络异常或者已经关闭 则关闭连接
        if (cause instanceof NetworkException
                || cause instanceof SocketException)
        {
            // Only a NetworkException or a SocketException tears the client down. Other exceptions
            // are logged and the session stays open.
            PushClient.getInstance().destroy();
        }
    }

    public void messageReceived(IoSession session, Object message)
    {
        if (AppLogger.isInfoEnabled()) {
            AppLogger.info("Message received:" + message);
        }
        if (message instanceof DataMessage)
        {
            // Type 102 reports an invalid session. The login result is cleared so isLoggedIn turns
            // false, and the message is not dispatched, so its pending request, if any, ends
            // through TimeoutTask.
            DataMessage receivedMessage = (DataMessage) message;
            /*
             * 检查session的状态。如果session非法，则要清除认证登录的信息。
             */
            if (102 == receivedMessage
                    .getType())
            {// session不合法
                if (AppLogger.isWarnEnabled())
                {
                    AppLogger.warn("User session invalid, clean auth data.");
                }
                // 设置登录失败
                PushClient.getInstance().setLoginResult(
                        (MobileLoginResult) null);
            }
            else
            {
            	//分发接受到的消息
                dispatchMessage(receivedMessage);
            }
        }
        else
        {
            // Objects that are not DataMessage are only logged.
            if (AppLogger.isWarnEnabled())
            {
                AppLogger.warn("Unknown message : " + message);
            }
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.apache.mina.core.service.IoHandler#messageSent(org.apache.mina.core
     * .session.IoSession, java.lang.Object)
     */
    public void messageSent(IoSession session, Object message)
    {
        if (AppLogger.isInfoEnabled())
        {
            AppLogger.info("Sent message " + message);
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.apache.mina.core.service.IoHandler#sessionClosed(org.apache.mina.core
     * .session.IoSession)
     */
    public void sessionClosed(IoSession session)
    {
        if (AppLogger.isErrorEnabled())
        {
            AppLogger.error("Session Closed");
        }
        // client is set only in sessionOpened, so a session that closes without having opened
        // connected leaves the client untouched.
        if (this.client != null)
        {
            // 关闭客户端
            this.client.destroy();
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.apache.mina.core.service.IoHandler#sessionCreated(org.apache.mina.
     * core.session.IoSession)
     */
    public void sessionCreated(IoSession session)
    {
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.apache.mina.core.service.IoHandler#sessionIdle(org.apache.mina.core
     * .session.IoSession, org.apache.mina.core.session.IdleStatus)
     */
    public void sessionIdle(IoSession session, IdleStatus status)
    {
        if (AppLogger.isInfoEnabled())
        {
            AppLogger.info("Session idle");
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * org.apache.mina.core.service.IoHandler#sessionOpened(org.apache.mina.core
     * .session.IoSession)
     */
    public void sessionOpened(IoSession session)
    {
        if (AppLogger.isInfoEnabled())
        {
            AppLogger.info("Session opened");
        }
        if (session.isConnected())
        {
            if (AppLogger.isInfoEnabled())
            {
                AppLogger.info("Session Connected");
            }
            // Keeping the singleton here lets sessionClosed call destroy later.
            this.client = PushClient.getInstance();
        }

    }

}
