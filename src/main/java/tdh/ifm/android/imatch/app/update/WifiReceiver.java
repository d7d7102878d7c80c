/*
 * On a network broadcast, starts LocationService when DeviceUtils reports a positive network type.
 * Then, if no update prompt is flagged and this app owns the top of the first running task, it
 * runs an UpdateChecker at most once per interval and records the time. Any exception in these
 * steps is caught and ignored.
 */
package tdh.ifm.android.imatch.app.update;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.util.DeviceUtils;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.location.LocationService;

/**
 * 网络状态变化事件处理receiver
 */
public class WifiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            int networkType = DeviceUtils.getNetworkType();//获取网络类型
            if(networkType > 0){
	            // Start it now, we are connected
	            Intent i = new Intent(context, LocationService.class);
	        	i.setAction(intent.getAction());
	            context.startService(i); 
            }
            AppLogger.debug(intent.getAction()+"---------------");
            // A missing "update.wifi" defaults to 0, so on the first broadcast the elapsed time
            // easily exceeds the interval.
            long lastUpdate = PreferenceUtil.getLong("update.wifi", 0);
            long time = System.currentTimeMillis() - lastUpdate;
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(10);
            // 仅在本应用位于前台时自动检测更新，且最多每小时一次
            if(!PreferenceUtil.getBoolean("update.show", false) && rti!=null && context.getPackageName().equals(rti.get(0).topActivity.getPackageName())){
	            if (networkType > 0 && networkType!=2 && time > 60*60*1000L) {
	            	// The time is saved before the check runs, so even a failing check waits a
	            	// full interval before the next attempt.
	            	PreferenceUtil.putLong("update.wifi", System.currentTimeMillis());
	            	PreferenceUtil.putBoolean("update.wifi_boolean", true);
            		UpdateChecker updateTask = new UpdateChecker(context, false);
            		updateTask.execute();
	            }
            }
            
        } catch (Exception e) {
        }
    }

}
