/*
 * Reacts to the outcome of each heartbeat message that HeartbeatThread sends, and keeps that
 * thread's failureCount as a running count of consecutive misses. An error or a timeout adds one
 * to it, and a received echo resets it to zero. A timeout that brings the count to three or more
 * asks the owning PushClient to reconnect.
 */
package tdh.ifm.android.imatch.app.push;

import tdh.ifm.android.common.AppLogger;
import tdh.thunder.network.ClientListener;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;

/**
 * Handles network error or timeout for heart beat.
 */
class HeartbeatListener implements ClientListener
{
    
    /**
     * The thread whose failureCount this listener updates and whose client it reconnects.
     */
    final HeartbeatThread heartbeat;
    
    HeartbeatListener(HeartbeatThread heartbeat)    {
        super();
        this.heartbeat = heartbeat;
    }
    
    public void onError(final MessageOptions options, final Exception exception)
    {
        
        heartbeat.failureCount += 1;

        if (AppLogger.isErrorEnabled()) {
            AppLogger.error("Heartbeat error", exception);
        }
    }

    public void onReceive(final DataMessage data)
    {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("Received heartbeat echo, connection is alive.");
        }
        heartbeat.failureCount = 0;
    }

    public void onTimeout(final MessageOptions options)
    {

        heartbeat.failureCount += 1;

        if (AppLogger.isWarnEnabled()) {
            AppLogger.warn("Heartbeat timeout #" + heartbeat.failureCount);
        }

        //heartbeat.failureCount maybe more 3
        if (3 <= heartbeat.failureCount) { // 超时三次
            if (AppLogger.isWarnEnabled()) {
                AppLogger
                        .warn("Heartbeat has failed 3 times, trying reconnect to remote server.");
            }
            // 重连
            try
            {
                // A failed reconnect is only logged, and the count keeps its value, so the next
                // timeout tries again.
                heartbeat.client.reconnect();
            }
            catch (Exception e)
            {
                if (AppLogger.isErrorEnabled()) {
                    AppLogger.error("Error reconnecting:" + e.getMessage());
                }
            }
        }
    }
}
