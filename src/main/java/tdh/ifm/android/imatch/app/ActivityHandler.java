/*
 * Routes network results posted to this Handler to the BaseActivity it was built for. Every
 * message first gets a payload check: a DataMessage of type 102 shows a toast and starts the login
 * screen as a new, cleared task. Then both progress dialogs are dismissed. Finally, what codes
 * 1001, 1002 and 1003 go to onMessage, onTimeout and onConnectionFailed.
 */
package tdh.ifm.android.imatch.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.ui.BaseActivity;
import tdh.ifm.android.imatch.app.ui.LoginActivity;
import tdh.thunder.network.DataMessage;

public class ActivityHandler extends Handler {

	/**
	 * Held weakly so a queued message does not keep a finished activity alive; get() then yields
	 * null.
	 */
	private final WeakReference<?> activityRef;
	protected BaseActivity activity;

	public ActivityHandler(BaseActivity activity) {
		this.activityRef = new WeakReference<Object>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		try{
			// A payload that is not a DataMessage throws ClassCastException here, which the empty
			// catch swallows, so the dismissal and dispatch below still run.
			DataMessage dm = (DataMessage) msg.obj;
			if(dm != null && 102 == dm.getType()){//登录失效，提示并跳转登录页
				CommonUtil.showToastIfNotNull(AppContext.getContext(), "登陆保存失效，请重新登录");
				Intent intent=new Intent(AppContext.getContext(),ClassResolver.resolveGeneratedClass(LoginActivity.class));
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppContext.getContext().startActivity(intent);
			}
		}catch (Exception e) {
		}

		// Reread on each message; if the activity was collected this is null, and each case's call
		// throws a NullPointerException that its catch logs.
		activity = (BaseActivity) activityRef.get();
		// Both dialogs are closed for every message, including what codes none of the cases
		// handle.
		CommonUtil.dismissProgressDialog();
		CommonDialog.dismissProgress();
		switch (msg.what) {
		case 1001:
			try {
				activity.onMessage((DataMessage) msg.obj);
			} catch (Exception e) {
				e.printStackTrace();
				AppLogger.error("not found activity", e);
			}
			break;
		case 1002:
			try {
				activity.onTimeout((DataMessage) msg.obj);
				// Runs only if onTimeout returned normally.
				AppLogger.debug("超时*******:"+activityRef.get()+"OOOO:"+((DataMessage)msg.obj).getType());
			} catch (Exception e) {
				e.printStackTrace();
				AppLogger.error("not found activity", e);
			}
			break;
		case 1003:
			try {

			activity.onConnectionFailed((DataMessage) msg.obj);
			} catch (Exception e) {
				e.printStackTrace();
				AppLogger.error("not found activity", e);
			}
			break;
		}
	}
}
