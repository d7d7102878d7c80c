/*
 * Hands out one shared TCSimpleClient, built lazily from a raw codec XML resource plus a server
 * host and port, with a GlobalErrorListener registered on it. Before returning, each getClient
 * call checks a stored marker preference and the push login state, so it may drop the cached
 * client or send the user to the login screen. isIgnoredCode checks a response code against a
 * fixed table.
 */
package tdh.ifm.android.imatch.app.client;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseIntArray;

import java.io.InputStream;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.ClassResolver;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;
import tdh.ifm.android.imatch.app.push.PushClient;
import tdh.ifm.android.imatch.app.ui.LoginActivity;
import tdh.platform.tclient.TCSimpleClient;
import tdh.thunder.network.codec.config.DefaultXMLCodecConfigProvider;

public class ClientHelper {
	private static TCSimpleClient client;
	/**
	 * Table of the four codes that are not ignored; only the key matters, and each maps to 1.
	 */
	public static SparseIntArray codes=new SparseIntArray();
	static{
		codes.put(0, 1);
		codes.put(10000, 1);
		codes.put(110000, 1);
		codes.put(1100000, 1);
	}
	/**
	 * 客户端是否忽略了该消息的错误
	 * @param code 错误编码
	 */
	public static boolean isIgnoredCode(int code){
		// SparseIntArray.get yields 0 for an absent key, so this is false for 0, 10000, 110000 and
		// 1100000 and true for any other code; for example 500 gives 0 != 1, so true.
		return codes.get(code)!=1;
	}
	/**
	 * 获取Client，单例
	 */
	public static synchronized TCSimpleClient getClient(){
		
		// A stored SERVER_HOST_TEST other than "test" drops the cached client when PRO_REMARK is
		// non-empty, and the marker is then reset so this happens only once.
		if(!"test".equals(PreferenceUtil.getString("SERVER_HOST_TEST", "test"))){
			//销毁客户端
			String proRemark=AppContext.getContext().getResources().getString(R.string.PRO_REMARK);
			if(proRemark!=null&&proRemark.length()>0){
				client=null;
			}
			
			PreferenceUtil.putString("SERVER_HOST_TEST", "test");
		}else if(client!=null&&PushClient.isLogonFailed()){
			//登陆保存失效，则提示用户重新登陆
			CommonUtil.showToastIfNotNull(AppContext.getContext(), "登陆保存失效，请重新登录");
			// The login screen is started, but the existing client is still returned below.
			Intent intent = new Intent(AppContext.getContext(), ClassResolver.resolveGeneratedClass(LoginActivity.class));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppContext.getContext().startActivity(intent);
		}
		if (client == null) {
			Log.d("ClientHelper", "Initialize TCSimpleClient...");
			Context ctx = AppContext.getContext();
			if (ctx != null) {
				try {
					InputStream is = ctx.getResources().openRawResource(
							R.raw.codec);
					//这里使用自定义的xml的形式来配置
					DefaultXMLCodecConfigProvider configProvider = new DefaultXMLCodecConfigProvider(is);
					String host = AppContext.getContext().getResources().getString(R.string.SERVER_HOST);
					// A non-numeric SERVER_PORT throws here; the catch logs it, and the method
					// returns null because client stays unset.
					int  port = Integer.parseInt(AppContext.getContext().getResources().getString(R.string.SERVER_PORT));
					String proRemark=ctx.getResources().getString(R.string.PRO_REMARK);
					// With a non-empty PRO_REMARK, host and port saved in preferences override the
					// resource values.
					if(proRemark!=null&&proRemark.length()>0){
						host=PreferenceUtil.getString("SERVER_HOST", host);
			            port = PreferenceUtil.getInt("SERVER_PORT", port);
					}
					if (AppLogger.isInfoEnabled()) {
						AppLogger.logInfo("TCClientHelper:Init client, host="
								+ host + ", port=" + port);
					}
					//创建TCSimpleClient
					client = new TCSimpleClient(configProvider,host, port,new ScheduledThreadPoolExecutor(1));
					//注册全局异常监听器
					client.registerGlobalEventListener(new GlobalErrorListener());
				} catch (Exception e) {
					AppLogger.logError("Error init client." , e);
				}
			}
		}
		return client;
	}
}
