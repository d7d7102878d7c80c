package tdh.ifm.android.imatch.app.client;

import android.content.Context;
import android.os.AsyncTask;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.thunder.network.ClientException;
import tdh.thunder.network.MessageOptions;

/**
 * 
 * 执行提交数据
 * 
 */
public class RequestTask extends AsyncTask {

	private Context context;

	public RequestTask(Context context) {
		this.context = context;
	}

	/**
	 * Returns the error message for display, or null when the request was handed over without an
	 * exception; only params[0] is sent.
	 */
	protected String request(MessageOptions... params) {
		try {
			ClientHelper.getClient().request(params[0]);
		} catch (Exception e) {
			AppLogger.logError(e.getMessage(), e);
			return e.getMessage();
		}
		return null;
	}

	protected void showError(String result) {
		if (result != null) {
			CommonUtil.showToastIfNotNull(context, result);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// params[0] must be a MessageOptions instance.
		return request((MessageOptions) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		showError((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
