/*
 * Decides what error a failed request reports. Socket failures are rewrapped with a network
 * message, and session-expiry errors trigger a silent re-logon with the stored account followed by
 * a resend. The other callbacks just return true.
 */
package tdh.ifm.android.imatch.app.client;

import java.net.SocketException;
import java.util.Map;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.manager.AuthManager;
import tdh.thunder.network.ClientException;
import tdh.thunder.network.DataMessage;
import tdh.thunder.network.GlobalEventListener;
import tdh.thunder.network.MessageOptions;

class GlobalErrorListener implements GlobalEventListener {

	@Override
	public boolean onTimeout(MessageOptions options) {
		return true;
	}

	@Override
	public boolean onRequest(MessageOptions options) {
		return true;
	}

	@Override
	public boolean onReceive(DataMessage message) {
		return true;
	}

	@Override
	public Exception onError(MessageOptions options, Exception e) {
		if(e!=null&&e.getCause() != null && e.getCause() instanceof SocketException){
			// Keeps the SocketException as the cause while replacing the message shown to the
			// user.
			e=new Exception("网络连接异常，请检查您的网络",e.getCause());
		}else if((e!=null&&e.getMessage()!=null?e.getMessage():"").indexOf("会话失效")>-1){
			//会话失效时用保存的账号重新登录，成功后重发请求
			String userid =PreferenceUtil.getString("user.account", "");
			String password =PreferenceUtil.getString("user.pwd", "");
			if(StringUtils2.isNotEmpty(userid)&&StringUtils2.isNotEmpty(password)){
				try {
					Map result=AuthManager.getInstance().logon2(AppContext.getContext(), userid, password);
					if(result!=null){
						// On resultCode 1 the same options are sent again and null is returned so
						// no error surfaces; any other code or a ClientException returns the
						// original exception.
						if(((Short)result.get("resultCode"))==1){
							ClientHelper.getClient().request(options);
							e=null;
						}
					}
				} catch (ClientException e1) {
					e1.printStackTrace();
				}
			}
			
		}
		return e;
	}
}
