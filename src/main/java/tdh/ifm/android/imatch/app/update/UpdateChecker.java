package tdh.ifm.android.imatch.app.update;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import sybevik.android.core.update.UpdateException;
import sybevik.android.core.update.UpdateInfo;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.PreferenceUtil;

/**
 * Asks the update server for a newer version off the main thread and, when there is one, offers it
 * in an UpdateDialogCallback.
 */
public class UpdateChecker extends AsyncTask<Void, Void, UpdateInfo> {
	private final Context context;
	/**
	 * A check the user asked for: it skips the check interval and reports "no update" and
	 * failures too.
	 */
	private final boolean force;
	/**
	 * Skips the check interval but reports nothing when there is no update.
	 */
	private final boolean silentCheck;
	private sybevik.android.core.update.UpdateManager updateManager;
	private boolean failed;

	public UpdateChecker(Context context, boolean force) {
		this(context, force, false);
	}

	public UpdateChecker(Context context, boolean force, boolean silentCheck) {
		this.context = context;
		this.force = force;
		this.silentCheck = silentCheck;
	}

	@Override
	protected UpdateInfo doInBackground(Void... params) {
		try {
			UpdateInfo info = UpdateManager.getInstance().checkForUpdate(force, silentCheck);
			// Kept for UpdateHandler, which downloads and installs through it.
			updateManager = UpdateManager.getInstance().getUpdateChecker();
			return info;
		} catch (UpdateException e) {
			AppLogger.debug("UpdateChecker: update check failed", e);
			// Lets onPostExecute tell a failure apart from "no update", since both return null.
			failed = true;
			return null;
		}
	}

	@Override
	protected void onPostExecute(UpdateInfo info) {
		// Closes the progress that ProductInfoActivity shows while checking.
		CommonDialog.dismissProgress();
		// A non-null info means a newer version exists; the dialog shows even for silent checks.
		if (info != null) {
			// Stays true until a dialog button is pressed, so WifiReceiver does not check meanwhile.
			PreferenceUtil.putBoolean("update.show", true);
			CommonDialog dialog = new UpdateDialogCallback(new UpdateHandler(context, updateManager), context, info);
			// A missing version string shows the message without a number.
			String version = info.getVersion() == null ? "" : info.getVersion();
			dialog.showDialog(dialog.createDialog(context instanceof Activity), null,
					"发现新版本" + version + "，是否立即更新？", "立即更新", "以后再说", false);
		} else if (force && !silentCheck) {
			// Only a check the user asked for, and not a silent one, reports a failure or an
			// up-to-date result.
			CommonUtil.showToast(context, failed ? "检查更新失败，请稍后再试" : "当前已是最新版本");
		}
	}
}
