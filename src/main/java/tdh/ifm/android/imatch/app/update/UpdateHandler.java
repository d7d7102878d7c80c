package tdh.ifm.android.imatch.app.update;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import sybevik.android.core.update.OtaUtils;
import sybevik.android.core.update.UpdateException;
import sybevik.android.core.update.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.CommonUtil;

/**
 * Downloads the update file (the patch or the full package, as UpdateInfo.isPatch says) into the
 * update manager's directory and installs it on the main thread once it is complete.
 */
class UpdateHandler extends Handler {
	private static final int DOWNLOAD_FAILED = 0;
	private static final int DOWNLOADED = 1;

	final sybevik.android.core.update.UpdateManager updateManager;
	final Context context;
	/**
	 * Where the update file of the last UpdateInfo asked about lies, or will lie once downloaded.
	 */
	String updateFilePath;

	UpdateHandler(Context context, sybevik.android.core.update.UpdateManager updateManager) {
		// Bound to the main looper, so handleMessage runs on the UI thread even though download
		// runs on its own thread.
		super(Looper.getMainLooper());
		this.context = context;
		this.updateManager = updateManager;
	}

	/**
	 * Whether the update file is already downloaded: present, and matching its md5 when the server
	 * gave one. A download lands under its final name only when complete.
	 */
	boolean canInstallNow(UpdateInfo info) {
		File file = getUpdateFile(info);
		if (file == null || !file.isFile()) {
			return false;
		}
		String md5 = info.isPatch() ? info.getPatchMd5() : info.getMd5();
		try {
			return TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(OtaUtils.md5(file));
		} catch (IOException e) {
			return false;
		}
	}

	void startDownload(final UpdateInfo info) {
		// This call also sets updateFilePath, which download reads, so it must run before the
		// thread starts.
		if (getUpdateFile(info) == null) {
			CommonUtil.showToast(context, "没有可用的存储空间，无法下载更新");
			return;
		}
		CommonUtil.showToast(context, "正在下载更新…");
		new Thread() {
			@Override
			public void run() {
				download(info);
			}
		}.start();
	}

	private void download(UpdateInfo info) {
		// Starts as a failure; only a complete file whose md5 is verified turns it into
		// DOWNLOADED.
		Message message = obtainMessage(DOWNLOAD_FAILED, info);
		File file = new File(updateFilePath);
		// Written under a .part name, so canInstallNow never takes an unfinished download for a
		// finished file.
		File part = new File(updateFilePath + ".part");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(info.isPatch() ? info.getPatchUrl() : info.getUrl()).openConnection();
			conn.setConnectTimeout(10000);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
			// Removes any older file of that name so the rename can take its place.
			OtaUtils.deleteFile(file);
			// Checks the md5 again after the rename; a mismatch leaves the message as a failure.
			if (part.renameTo(file) && canInstallNow(info)) {
				message.what = DOWNLOADED;
			}
		} catch (IOException e) {
			AppLogger.debug("UpdateHandler: download failed", e);
		}
		// Sent both after success and after an IOException, so either case ends in a toast or an
		// install.
		sendMessage(message);
	}

	@Override
	public void handleMessage(Message msg) {
		UpdateInfo info = (UpdateInfo) msg.obj;
		if (msg.what != DOWNLOADED) {
			CommonUtil.showToast(context, "下载更新失败");
			return;
		}
		try {
			if (info.isPatch())
				updateManager.installPatchUpdate(context, new File(updateFilePath), info);
			else
				updateManager.installFullUpdate(context, new File(updateFilePath), info);
		} catch (UpdateException e) {
			AppLogger.debug("UpdateHandler: install failed", e);
			CommonUtil.showToast(context, "安装更新失败");
		}
	}

	/**
	 * The file in the update directory named as the server names it (or as the last part of its
	 * url); it also sets updateFilePath. Null when there is no update directory.
	 */
	private File getUpdateFile(UpdateInfo info) {
		File dir = updateManager.getUpdateDir();
		if (dir == null) {
			return null;
		}
		String name = info.isPatch() ? info.getPatchName() : info.getName();
		if (TextUtils.isEmpty(name)) {
			name = Uri.parse(info.isPatch() ? info.getPatchUrl() : info.getUrl()).getLastPathSegment();
		}
		// getName keeps only the last part, so the name "a/b.apk" lands as b.apk directly in dir;
		// an empty name becomes "update".
		File file = new File(dir, new File(TextUtils.isEmpty(name) ? "update" : name).getName());
		updateFilePath = file.getAbsolutePath();
		return file;
	}
}
