/*
 * Runs on the PushClient scheduler to put one message on the wire. If the connection is down it
 * reconnects first, and a failed reconnect is reported to the message's listener and ends the
 * task. It then makes sure the heartbeat is alive, registers the options in pendingMessages under
 * their key and writes the data to the session.
 */
package tdh.ifm.android.imatch.app.push;

import tdh.thunder.network.ClientException;
import tdh.thunder.network.MessageOptions;
import tdh.thunder.network.NetworkException;

class SendTask implements Runnable
{
    private final MessageOptions options;
    
    private final Object key;
    
    final PushClient client;
    
    SendTask(PushClient client,final MessageOptions options,Object key)
    {
        super();
        this.client = client;
        this.options = options;
        this.key = key;
    }
    
    public void run()
    {
        if (!client.isConnected())
        {
           try
           {
               client.reconnect();
           }
           catch (ClientException e)
           {
               options.getClientListener().onError(options, e);
               // Returning here leaves nothing in pendingMessages, so the matching TimeoutTask
               // finds no entry.
               return;
           }
           catch (NetworkException e)
           {
               options.getClientListener().onError(options, e);
               return;
           }
        }
        //checking heartbeat.
        client.ensureHeartbeat();
        
        // Registered before the write, so a fast reply can already find its options.
        client.pendingMessages.put(key, options);
        // 发送数据
        client.session.write(options.getData());
        options.getData().setContent(null);// 清除数据
    }

}
