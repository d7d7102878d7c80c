package sybevik.android.core.update;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * Checks for, and installs, updates of an installed package; UpdateManagerFactory picks the
 * implementation that suits how the package is installed.
 */
public interface UpdateManager {

    /**
     * Asks the update server at url whether a newer version exists; null when there is none.
     */
    UpdateInfo checkUpdate(String url, Map params, Context context, String packageName)
            throws UpdateException;

    /**
     * Whether the check interval has passed since the last check.
     */
    boolean shouldCheckUpdate(Context context, String packageName);

    /**
     * The directory that downloaded update files go to; null when there is no storage for them.
     */
    File getUpdateDir();

    /**
     * Unlike installPatchUpdate, this declares no UpdateException, so callers of the full install
     * have no checked failure to handle.
     */
    void installFullUpdate(Context context, File updateFile, UpdateInfo updateInfo);

    void installPatchUpdate(Context context, File updateFile, UpdateInfo updateInfo)
            throws UpdateException;
}
