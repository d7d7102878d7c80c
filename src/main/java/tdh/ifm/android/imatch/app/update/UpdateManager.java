package tdh.ifm.android.imatch.app.update;

import android.content.Context;

import sybevik.android.core.update.UpdateException;
import sybevik.android.core.update.UpdateInfo;
import sybevik.android.core.update.UpdateManagerFactory;

import java.util.HashMap;

import tdh.ifm.android.common.AppContext;
import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.PreferenceUtil;
import tdh.ifm.android.imatch.app.R;

/**
 * Updatemanager, handles all update functionality.
 */
public class UpdateManager {
	/**
	 * Created eagerly when the class loads, so AppContext must already hold a context by then.
	 */
	private static UpdateManager instance = new UpdateManager();

	private Context context;

	private sybevik.android.core.update.UpdateManager updateChecker;

	private UpdateManager() {
		this.context = AppContext.getContext();
	}

	/**
	 * Returns the one UpdateManager that is available.
	 * 
	 * @return The UpdateManager
	 */
	public static UpdateManager getInstance() {
		return instance;
	}

	/**
	 * Checks whether an update should be done and if so retrieve the UpdateInfo
	 * with all available information.
	 * 
	 * @param force
	 *            whether the get the UpdateInfo should be forced.
	 * @param silentCheck
	 *            true to also skip the check interval limit.
	 * @return The UpdateInfo
	 * @throws UpdateException when updatemanager fails execute update.
	 */
	public UpdateInfo checkForUpdate(boolean force, boolean silentCheck)
			throws UpdateException {
		// force or silentCheck skip the interval check. Otherwise the library decides whether a
		// check is due.
		if (force || silentCheck
				|| this.getUpdateChecker().shouldCheckUpdate(this.context,
						this.context.getPackageName())) {
			// No extra request parameters are sent.
			HashMap<String, String> params = new HashMap<String, String>();
			String packageName = this.context.getPackageName();
			// Retrieve the right URL where the UpdateManager should look for
			// available updates.
			String url = AppContext
					.getContext()
					.getResources()
					.getString(
							R.string.UPDATE_URL);
			// Execute a UpdateCheck, this gives back a UpdateInfo.
			UpdateInfo ui = this.getUpdateChecker().checkUpdate(url, params,
					this.context, packageName);

			// Remember whether the update was a forced update.

			boolean forcedUpdate = (ui==null)?false:ui.isForceUpdate();
			// Stored as false when no update info came back.
			PreferenceUtil.putBoolean("isForceUpdate", forcedUpdate);

			// An empty result switches patch pulling back on, so a disabled setting does not
			// persist past a check with no update.
			if (ui == null && !this.getInstance().isPatchEnabled()) {
				this.getInstance().setPatchEnabled(true);
			}
			return ui;

		}
		// Reached only when the interval check declines. Callers get null here, the same as when
		// no update exists.
		AppLogger
				.info("UpdateManager: Update check canceled due to the check interval limit.");
		return null;
	}

	/**
	 * @param enabled
	 *            Sets whether the pulling of the patch zip should be enabled.
	 */
	public void setPatchEnabled(boolean enabled) {
		PreferenceUtil.putBoolean("PATCH_ENABLED", enabled);
	}

	/**
	 * @return Whether pulling of the patch zip should be enabled (from
	 *         permanent storage).
	 */
	public boolean isPatchEnabled() {
		// Defaults to true when never stored.
		return PreferenceUtil.getBoolean("PATCH_ENABLED", true);
	}

	/**
	 * Get the UpdateChecker used for this specific app context.
	 * If none is avaiale it will try to get one and then return it.
	 * @return UpdateManager
	 * @throws UpdateException When retrieving the UpdateManager fails.
	 */
	public sybevik.android.core.update.UpdateManager getUpdateChecker()
			throws UpdateException {
		// Created once and then reused. If creation throws, the field stays null and the next call
		// tries again.
		if (this.updateChecker == null) {
			this.updateChecker = UpdateManagerFactory.getInstance()
					.getUpdateManager(this.context, this.context.getPackageName());
		}
		return this.updateChecker;
	}
}
