/*
 * Keeps the long-lived PushClient connection checked. Each start command launches a
 * CheckConnectionTask, which calls checkConnection on a background thread. When the client is
 * running, checkConnection logs on if needed and, once logged in, sends a DataMessage with code
 * 302. When the client is not running, it destroys and re-initializes the client, unless
 * firstStart is still true. The service cannot be bound and returns START_STICKY, so the system
 * may recreate it after killing it.
 */
package tdh.ifm.android.imatch.app.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import tdh.ifm.android.common.AppLogger;
import tdh.thunder.network.ClientException;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.MessageOptions;

public class PushService extends Service{
 
    /**
     * Cleared in onStartCommand after the first CheckConnectionTask is queued; checkConnection
     * reads it to decide whether a stopped client may be restarted.
     */
    private boolean firstStart = true;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("PushService", "PushService#onCreate");
        try {
            Log.i("PushService", "PushService#onCreate completed.");
        } catch (Exception e) {
            Log.e("PushService", "PushService#onCreate failed", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("PushService", "PushService#onStart action=" + (intent != null? intent.getAction() : ""));
        super.onStartCommand(intent, flags, startId);
        // Each start command queues a new background check.
        new CheckConnectionTask(this).execute();
        Log.i("PushService", "onStart completed");
        firstStart = false;
        return 1; //Service.START_STICKY
    }

    /**
     * synchronized stops overlapping checks from logging on or restarting the shared client at the
     * same time.
     */
    final synchronized void checkConnection() {
        Log.i("PushService", "PushService:Checking long-live connection...");
        PushClient client = PushClient.getInstance();
        AppLogger.log("PushService     client   "+client);
        if (client.isRunning()) {
            AppLogger.logWithTag("PushService", "PushService:Client is alive.......");
            AppLogger.log("PushService    client.isAlive()    "+client.isRunning());
            try {
            	  // Logs on only when not already logged in, then checks again, so a logon that
            	  // returns without success ends in the not-authenticated branch instead of
            	  // sending.
            	  if (!client.isLoggedIn()){
                      AppLogger.log("PushService    client.logon()    "); 
                      client.logon();
            	  }
            	
                if (client.isLoggedIn()) {
                    // The message with code 302 is sent only over a logged-in connection.
                    DataMessage msg = new DataMessage(302);
                   client.sendMessage(new MessageOptions(msg));
                } else {
                    Log.d("PushService", "PushService:User not authenticated.");
                }
                
            } catch (ClientException ce) {
                Log.e("PushService", "PushService: logon failed.", ce);
                
            }
        } else {
            if (!firstStart) {//首次启动不能restart
            AppLogger.logWithTag("PushService", "PushService:TCKeepAliveClient is not alive, restart it.");                
            // Tears the client down and then initializes it again. No logon follows in this call,
            // so logging in waits for a later check.
            client.destroy();
            client.initialize();
            }
        }
    }
}
