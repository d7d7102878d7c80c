/*
 * Handles the answer to an update prompt through the shared UpdateHandler: confirming installs a
 * ready patch or full package, or starts a download if it cannot install yet. Either answer closes
 * the dialog and clears "update.show", which WifiReceiver checks before its automatic update
 * check, and a forced update then closes the app.
 */
package tdh.ifm.android.imatch.app.update;

import android.app.Dialog;
import android.content.Context;

import sybevik.android.core.update.UpdateException;
import sybevik.android.core.update.UpdateInfo;

import java.io.File;

import tdh.ifm.android.common.util.CommonDialog;
import tdh.ifm.android.imatch.app.MyApplication;
import tdh.ifm.android.imatch.app.PreferenceUtil;

class UpdateDialogCallback extends CommonDialog {
	final UpdateHandler updater;
	private final UpdateInfo updateInfo;

	UpdateDialogCallback(UpdateHandler updater, Context context, UpdateInfo updateInfo) {
		super(context);
		this.updater = updater;
		this.updateInfo = updateInfo;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onConfirmClick(boolean confirm, Dialog dialog) {
		if (confirm) {
			dismissDialog(dialog);
			PreferenceUtil.putBoolean("update.show", false);
			// If installing throws, the error is only printed and a forced update still exits the
			// app below.
			if (updater.canInstallNow(updateInfo)) {
				try {
					if (updateInfo.isPatch())
					     updater.updateManager.installPatchUpdate(updater.context, new File(updater.updateFilePath), updateInfo);// 执行补丁包的下载与安装
					else
					     updater.updateManager.installFullUpdate(updater.context, new File(updater.updateFilePath), updateInfo);// 执行全量包的下载与安装
				} catch (UpdateException e) {
					e.printStackTrace();
				}
				if (updateInfo.isForceUpdate()) {
					MyApplication application = MyApplication.getInstance();
					application.finishAllActivities();// 结束所有activity
					application.exit();
				}
			} else {
				// This branch only starts the download, so no exit happens here even for a forced
				// update.
				updater.startDownload(updateInfo);// 下载更新文件
			}
		} else {
			dismissDialog(dialog);
			PreferenceUtil.putBoolean("update.show", false);
			// Cancelling a forced update exits the app, whether or not its file is downloaded yet.
			if (updateInfo.isForceUpdate()) {
				// 用户取消更新，强制更新情况下退出当前应用
				MyApplication application = MyApplication.getInstance();
				application.finishAllActivities();// 结束所有activity
				application.exit();
			}
		}
	}
}
