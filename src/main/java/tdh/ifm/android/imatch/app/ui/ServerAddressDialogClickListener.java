/*
 * Dialog click handler that switches the server the app connects to, storing the host and port in
 * preferences based on the text typed in the dialog.
 */
package tdh.ifm.android.imatch.app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.PreferenceUtil;

class ServerAddressDialogClickListener implements DialogInterface.OnClickListener  {

	private final EditText serverInput;
	
	ServerAddressDialogClickListener(LoginActivity activity ,EditText serverInput) {
		this.activity = activity;
		this.serverInput = serverInput;
	}
	final LoginActivity activity;

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// 对话框文本框中输入的服务器地址
		String valueStr = activity.getEditTextValue(serverInput);
		// Empty input saves nothing and shows a toast.
		if (valueStr!=null&&valueStr.length()>0) {
			String serverHost="192.168.1.169";
			// Port 7700 is the default; the named presets dev, test, pp and prod change only the
			// host.
			int serverPort=7700;
			if ("dev".equals(valueStr)) {
				serverHost = "192.168.1.169";
			} else if ("test".equals(valueStr)) {
				serverHost = "test-server.example";
			} else if("pp".equals(valueStr)){
				serverHost = "203.0.113.17";
			} else if("prod".equals(valueStr)){
				serverHost = "prod-server.example";
			}else if(valueStr.indexOf(":") > 0){
				String[] serverUrl = valueStr.split(":");
				serverHost = serverUrl[0];
				try {
					serverPort = Integer.parseInt(serverUrl[1]);
				} catch (RuntimeException e) {
					CommonUtil.showToastIfNotNull(activity, "输入格式错误：IP:port");
					return;
				}
			}else{
				CommonUtil.showToastIfNotNull(activity, "输入格式错误：IP:port");
			}
			PreferenceUtil.putString("SERVER_HOST", serverHost);
			PreferenceUtil.putInt("SERVER_PORT", serverPort);
			// Also records a fixed marker value under SERVER_HOST_TEST.
			PreferenceUtil.putString("SERVER_HOST_TEST", "1test");
		}else{
			CommonUtil.showToastIfNotNull(activity, "输入不能为空");
		}
	}

}
