package tdh.ifm.android.common;

import android.os.Environment;

/**
 * Folders on the external storage: rootPath is the storage root, dataDir the app's folder on it
 * (SdCardUtils creates it), logDir where ErrorLog writes its files.
 */
public class AppPaths {

	/**
	 * Read once when the class loads; a later change of storage is not seen.
	 */
	public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * Ends with '/', so file and folder names are appended directly.
	 */
	public static String dataDir = rootPath + "/imatch/";

	public static String logDir = dataDir;
}
