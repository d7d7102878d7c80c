/*
 * Loops while the client's heartbeatRunning flag stays true. On each pass it either sends a type 0
 * heartbeat message, or, if the connection is down, reconnects and logs on again, and then sleeps
 * 60 seconds. Each heartbeat carries a new HeartbeatListener that updates failureCount. When the
 * flag turns false the loop ends and the client is disconnected.
 */
package tdh.ifm.android.imatch.app.push;

import tdh.ifm.android.common.AppLogger;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;

class HeartbeatThread extends Thread
{

    /**
     * Counts consecutive heartbeat failures. HeartbeatListener callbacks write it, and any echo
     * resets it to zero.
     */
    int failureCount;
    
    final PushClient client;
    
    HeartbeatThread(PushClient client)
    {
        super();
        this.client = client;
    }

    public void sendHeartbeat()
    {
        if (AppLogger.isDebugEnabled()){
            AppLogger.debug("Sending heartbeat packet...");
        }
        if (client.isConnected())   {
            DataMessage heartbeatMessage = new DataMessage(0);
            MessageOptions options = new MessageOptions(heartbeatMessage);
            options.setClientListener(new HeartbeatListener(this));

            try
            {
                // Goes through sendMessage, which schedules SendTask and TimeoutTask, so the echo
                // or timeout reaches the listener later on other threads.
                PushClient.getInstance().sendMessage(options);
                AppLogger.error("-----------------request-------------------");
            }
            catch (Exception e)    {
                if(AppLogger.isErrorEnabled())
                    AppLogger.error("Error sending heartbeat packet", e);
            }
        }
        else    {
            if (AppLogger.isInfoEnabled()){
               AppLogger.info("Connection is not alive, reconnecting...");
            }
            try    {
                this.client.reconnect();
                
                // The logon runs right after the reconnect. Its ClientException for missing
                // credentials is caught below with any reconnect failure.
                this.client.logon();
                AppLogger.error("****error---------------reconnect-------------------");
            }
            catch (Exception e)    {
                if(AppLogger.isErrorEnabled())
                    AppLogger.error("Error reconnecting", e);
            }
        }
    }
    
    public void run()    {
        while (client.heartbeatRunning) {
            sendHeartbeat();
            try    {
                // An interrupt, such as the one from stopHeartbeat, only cuts this sleep short.
                // The loop then rechecks heartbeatRunning, so the thread exits only once that flag
                // is false.
                Thread.sleep(60000L);
            }
            catch (InterruptedException e)    {
                if(AppLogger.isWarnEnabled()){
                    AppLogger.warn("InterruptedException", e);
                }
            }
        }
        if(AppLogger.isInfoEnabled()){
            AppLogger.info("Terminating heartbeat thread:" + getName());
        }
        client.disconnect();
    }
}
