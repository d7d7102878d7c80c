/*
 * Handles broadcasts from the push SDK. For a payload broadcast (action 10001) it sends a delivery
 * receipt, parses the JSON payload into a PushMessage, posts a notification and logs the raw data.
 * showNotification picks the activity that the notification opens from the stored user type and
 * the message type code. It copies the reference ids from the message into the launch intent as
 * extras. Broadcasts with action 10002 read the client id, and any other action falls through
 * without work. A payload that fails to parse still reaches showNotification, carrying whatever
 * fields were set before the failure.
 */
package tdh.ifm.android.imatch.app.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.activity.agent.OrderDetailByAgentActivity;
import tdh.ifm.android.imatch.app.activity.agent.OrderManageByAgentActivity;
import tdh.ifm.android.imatch.app.activity.order.DriverTaskActivity;
import tdh.ifm.android.imatch.app.activity.order.OrderManageActivity;
import tdh.ifm.android.imatch.app.activity.order.OrderManageByBrokerActivity;
import tdh.ifm.android.imatch.app.activity.order.SearchOrderDetailByBrokerActivity;
import tdh.ifm.android.imatch.app.activity.order.SearchOrderDetailByShipperActivity;
import tdh.ifm.android.imatch.app.activity.personal.SystemMsgActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailByBrokerActivity;
import tdh.ifm.android.imatch.app.activity.searchfs.SearchFsDetailByShipperActivity;

/**
 * 继承 BroadcastReceiver, 编写接收 广播的 接收者
 *
 */

public class PushDemoReceiver extends BroadcastReceiver {

	public static StringBuilder builder = new StringBuilder();

	/**
	 * Builds the launch intent from the preference user.type and the message type code, then posts
	 * a single notification. For some combinations it returns without posting anything: C with QT,
	 * S with SOC_NEW or DEPART, and AGENT with QT. Long.parseLong throws NumberFormatException for
	 * a non-numeric refid, and onReceive catches it.
	 */
	void showNotification(Context context, PushMessage push) {

	   NotificationManager  nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);  
        Intent intent = new Intent( );  
        // Both ids stay 0 when the matching refid is null or empty; for example, refid1 "" gives
        // fsid 0, while refid1 "42" gives fsid 42.
        long fsid = 0L;
        long orderid = 0l;
        String refid1 = push.getRefid1();//获取运单id
        if(refid1!=null&&refid1.length()>=1){
        	fsid = Long.parseLong(refid1);
        }
        // The lower-case keys fsid and orderid go on every intent. Several branches below also put
        // fsId and orderId, which hold the same parsed values.
        intent.putExtra("fsid", fsid);
        
        String refid2 = push.getRefid2();//获取运单id
        if(refid2!=null&&refid2.length()>=1){
        	orderid = Long.parseLong(refid2);
        }
        intent.putExtra("orderid", orderid);
        
        String refid3 = push.getRefid3();//获取运单号
        // refid3 is passed on as text, possibly null, with no parsing.
        intent.putExtra("orderno", refid3);
        
        // The user type defaults to empty. If it is none of C, S or AGENT, no class is set on the
        // intent, but the notification is still posted with that intent.
        if("C".equals(PreferenceUtil.getString("user.type", ""))){
        	
        	// For type C, SOC opens the broker order detail with both ids. SOC_NEW and SOC_CANCEL
        	// open the search detail with fsId only, and SOC_CONFIRM opens order management with
        	// no ids.
        	if("SOC".equals(push.getMsgTypeCd())){
     		   intent.setClass(context, ClassResolver.resolveGeneratedClass(SearchOrderDetailByBrokerActivity.class));
     		   refid1 = push.getRefid1();
     		   if(refid1!=null&&refid1.length()>=1){
     			   fsid = Long.parseLong(refid1);
     		   }
     		   intent.putExtra("fsId", fsid);
     		   refid2 = push.getRefid2();//获取运单id
     		   if(refid2!=null&&refid2.length()>=1){
     			   orderid = Long.parseLong(refid2);
     		   }
     		   intent.putExtra("orderId", orderid);
     	   }
        	else if("SOC_NEW".equals(push.getMsgTypeCd())){
      		   intent.setClass(context, ClassResolver.resolveGeneratedClass(SearchFsDetailActivity.class));
      		   intent.putExtra("source", "push");
      		   refid1 = push.getRefid1();
      		   if(refid1!=null&&refid1.length()>=1){
        			fsid = Long.parseLong(refid1);
            	}
      		   intent.putExtra("fsId", fsid);
     	   }
        	
        	else if("SOC_CONFIRM".equals(push.getMsgTypeCd())){
    		   intent.setClass(context, ClassResolver.resolveGeneratedClass(OrderManageByBrokerActivity.class));
    	   }
        	
        	else if("SOC_CANCEL".equals(push.getMsgTypeCd())){
      		   intent.setClass(context, ClassResolver.resolveGeneratedClass(SearchFsDetailActivity.class));
      		   intent.putExtra("show", 3);
      		   refid1 = push.getRefid1();
      		   if(refid1!=null&&refid1.length()>=1){
        			fsid = Long.parseLong(refid1);
            }
      		   intent.putExtra("fsId", fsid);
        	} 
        	
        	else if("QT".equals(push.getMsgTypeCd())){
        		// QT for type C posts no notification at all.
        		return;
        	}
        	else if("DEPART".equals(push.getMsgTypeCd())){//装货推送给司机
        		// DriverTaskActivity is the one target used directly instead of going through
        		// ClassResolver.resolveGeneratedClass.
        		intent.setClass(context, DriverTaskActivity.class);
        	}
        	else{//其他先跳转到system页面
        		// A null msgTypeCd, as left by a payload that failed to parse, also lands in this
        		// fallback, because every equals check above is false for null.
        		intent.setClass(context, ClassResolver.resolveGeneratedClass(SystemMsgActivity.class));
        	}
        	
        }
        else if("S".equals(PreferenceUtil.getString("user.type", ""))){
        	
        	// For type S, SOC opens the shipper order detail with both ids. SOC_CONFIRM and
        	// SOC_CANCEL both open OrderManageActivity without ids.
        	if("SOC".equals(push.getMsgTypeCd())){
        		intent.setClass(context, ClassResolver.resolveGeneratedClass(SearchOrderDetailByShipperActivity.class));
        		refid1 = push.getRefid1();
        		if(refid1!=null&&refid1.length()>=1){
        			fsid = Long.parseLong(refid1);
        		}
        		intent.putExtra("fsId", fsid);
        		refid2 = push.getRefid2();//获取运单id
        		if(refid2!=null&&refid2.length()>=1){
        			orderid = Long.parseLong(refid2);
        		}
        	 	intent.putExtra("orderId", orderid);
        	}
        	else if("SOC_NEW".equals(push.getMsgTypeCd())){
        		// SOC_NEW for type S posts nothing.
        		return;
         	}
        	else if("SOC_CONFIRM".equals(push.getMsgTypeCd())){
        		intent.setClass(context, ClassResolver.resolveGeneratedClass(OrderManageActivity.class));
        	}
        	else if("SOC_CANCEL".equals(push.getMsgTypeCd())){
        		intent.setClass(context, ClassResolver.resolveGeneratedClass(OrderManageActivity.class));
        	} 
        	else if("QT".equals(push.getMsgTypeCd())){
        		// QT opens a screen only for type S; types C and AGENT return without posting.
        		intent.setClass(context, ClassResolver.resolveGeneratedClass(SearchFsDetailByShipperActivity.class)); 
        		refid1 = push.getRefid1();
        		if(refid1!=null&&refid1.length()>=1){
            			fsid = Long.parseLong(refid1);
            	}
        		intent.putExtra("fsId", fsid);
        	}
        	else if("DEPART".equals(push.getMsgTypeCd())){
        		return;
            }
        	else{//其他先跳转到system页面
        		intent.setClass(context, ClassResolver.resolveGeneratedClass(SystemMsgActivity.class));
        	}
        	
        }
        else if("AGENT".equals(PreferenceUtil.getString("user.type", ""))){
        	
        	// For type AGENT, SOC_CONFIRM, SOC_CANCEL and DEPART all open
        	// OrderManageByAgentActivity, and only SOC_CANCEL adds show and fsId.
        	if("SOC".equals(push.getMsgTypeCd())){
        		intent.setClass(context, ClassResolver.resolveGeneratedClass(OrderDetailByAgentActivity.class));
        		refid1 = push.getRefid1();
        		if(refid1!=null&&refid1.length()>=1){
        			fsid = Long.parseLong(refid1);
        		}
        		intent.putExtra("fsId", fsid);
        		refid2 = push.getRefid2();//获取运单id
        		if(refid2!=null&&refid2.length()>=1){
        			orderid = Long.parseLong(refid2);
        		}
        		intent.putExtra("orderId", orderid);
           	}
        	
        	else if("SOC_NEW".equals(push.getMsgTypeCd())){
        		intent.setClass(context, ClassResolver.resolveGeneratedClass(SearchFsDetailByBrokerActivity.class));
        		intent.putExtra("source", "push");
        		refid1 = push.getRefid1();
              	if(refid1!=null&&refid1.length()>=1){
        			fsid = Long.parseLong(refid1);
        		}
              	intent.putExtra("fsId", fsid);
         	}
        	
        	else if("SOC_CONFIRM".equals(push.getMsgTypeCd())){
        		intent.setClass(context, ClassResolver.resolveGeneratedClass(OrderManageByAgentActivity.class));
        	}
        	
        	else if("SOC_CANCEL".equals(push.getMsgTypeCd())){
        		intent.setClass(context, ClassResolver.resolveGeneratedClass(OrderManageByAgentActivity.class));
        		intent.putExtra("show", 3);
        		refid1 = push.getRefid1();
        		if(refid1!=null&&refid1.length()>=1){
        			fsid = Long.parseLong(refid1);
        		}
        		intent.putExtra("fsId", fsid);
        	} 
        	
        	else if("QT".equals(push.getMsgTypeCd())){
        		return;
        	}
        	else if("DEPART".equals(push.getMsgTypeCd())){
        		intent.setClass(context, ClassResolver.resolveGeneratedClass(OrderManageByAgentActivity.class));
            }
        	else{//其他先跳转到system页面 
        		// As in the other branches, unknown or null message types fall back to the system
        		// message screen.
        		intent.setClass(context, ClassResolver.resolveGeneratedClass(SystemMsgActivity.class));
        	}
        	
        }
        
        // NEW_TASK lets the activity start from a non-activity context, which is how the
        // notification launches it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
        // With FLAG_UPDATE_CURRENT and the fixed request code 1, a matching pending intent that
        // already exists has its extras replaced by this intent's, so it does not keep ids from an
        // earlier push.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // The expanded view shows the full text, which the one-line content text may cut short.
        bigTextStyle.setBigContentTitle(push.getTitle()).bigText(push.getText());
        ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
 
        // The title and text from the push fill the title, body and subtext. DEFAULT_ALL requests
        // the default sound, vibration and lights.
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher).setTicker("优卡")
        .setSubText(push.getText()).setContentTitle(push.getTitle()).setContentText(push.getText()).setStyle(bigTextStyle).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
        .setContentIntent(pendingIntent);
        Notification notification = mNotifyBuilder.build();

		// This assignment overwrites the flags that the builder produced, leaving FLAG_AUTO_CANCEL
		// as the only flag, so a tap dismisses the notification.
		notification.flags = Notification.FLAG_AUTO_CANCEL; 

		// The fixed id 1 makes each new push replace the notification already shown, instead of
		// stacking a new one.
		nm.notify(1, notification);

	}

	/**
	 * 消息响应 BroadcastReceiver
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		// getInt returns 0 when the action extra is absent, so such broadcasts reach the default
		// branch.
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");
			
			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			// The receipt result is only printed, and a failed receipt does not stop the payload
			// from being processed.
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
			
			if (payload != null) {
				// Decodes the bytes with the platform default charset, which is UTF-8 on Android.
				String data = new String(payload);
				Log.d("GetuiSdkDemo", "receiver payload : " + data);
						PushMessage push = new PushMessage();
						// Each field is read from a fresh JSONObject, and getString throws at the
						// first missing key, so every later field stays null. For example, a
						// payload without refid2 leaves both refid2 and refid3 null, which
						// showNotification treats as order id 0 and no order number.
						try {
							push.setText(new JSONObject(data).getString("text"));
							push.setTitle(new JSONObject(data).getString("title"));
							push.setMsgTypeCd(new JSONObject(data).getString("msgTypeCd"));
							push.setProfileId(new JSONObject(data).getString("profileId"));
							push.setMobile(new JSONObject(data).getString("mobile"));
							push.setRefid1(new JSONObject(data).getString("refid1"));
							push.setRefid2(new JSONObject(data).getString("refid2"));
							push.setRefid3(new JSONObject(data).getString("refid3"));
						} catch (JSONException e) {
							e.printStackTrace();
						}

				// A non-numeric refid skips the notification, but the raw payload below is still
				// logged.
				try {
					showNotification(context, push);
				} catch (NumberFormatException e) {
					Log.w("GetuiSdkDemo", "non-numeric refid in payload", e);
				}

				
				// Logging also runs when the notification was skipped or the JSON failed to parse.
				AppLogger.log(data);

			}

			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			break;

		default:
			break;
		}
	}
}
