/*
 * Runs after a message's timeout to check whether it got an answer. If its options are still in
 * pendingMessages, no reply arrived, so the task removes them, counts a timeout on the client and
 * calls the listener's onTimeout. Once three or more timeouts have accumulated, it reconnects. If
 * the entry is already gone, the count resets to zero.
 */
package tdh.ifm.android.imatch.app.push;

import tdh.ifm.android.common.AppLogger;
import tdh.thunder.network.ClientException;
import tdh.thunder.network.ClientListener;
import tdh.thunder.network.MessageOptions;
import tdh.thunder.network.NetworkException;

class TimeoutTask implements Runnable
{

    private final Object key;

    final PushClient client;

    private final MessageOptions options;

    TimeoutTask(PushClient client, final Object key, MessageOptions options)
    {
        super();
        this.client = client;
        this.key = key;
        this.options = options;
    }

    public void run()
    {

        // Removal is atomic on ConcurrentHashMap, so for any one key either this task or
        // PushIoHandler gets the options, never both.
        MessageOptions pendingOptions = (MessageOptions) client.pendingMessages
                .remove(key);
        if (null != pendingOptions)
        { // 超时
            client.timeoutCount += 1;

            AppLogger
                    .warn("Message sending time out :" + this.options.getData());

            // 通知超时监听
            ClientListener listener = pendingOptions.getClientListener();
            if (null != listener)
            {
                listener.onTimeout(pendingOptions);
            }

            // 超时次数太多,重新连接服务器
            if (3 <= client.timeoutCount)
            {
                // 重连
                try
                {
                    client.reconnect();
                }
                catch (ClientException e)
                {
                    if (AppLogger.isErrorEnabled())
                    {
                        AppLogger.error(e.getMessage(), e);
                    }
                }
                catch (NetworkException e)
                {
                    if (AppLogger.isWarnEnabled())
                    {
                        AppLogger.warn(e.getMessage());
                    }
                }

            }

        }
        else
        { // 没有超时
            // Also reached when SendTask never registered the options, as after a failed
            // reconnect, so such failures reset the count as well.
            client.timeoutCount = 0;
        }
    }
}
