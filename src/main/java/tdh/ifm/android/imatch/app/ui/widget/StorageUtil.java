/*
 * Static helpers for external storage. They check that the storage is mounted and that the app
 * directory under it exists and can be written. getSpaceStatus sorts the free space into three
 * levels: none, low or OK. prepareDirs creates the app directory only when the status is OK. Free
 * space is measured only after the writability check, so measuring can itself create the
 * directory.
 */
package tdh.ifm.android.imatch.app.ui.widget;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 跟sd卡相关的工具类
 */
public class StorageUtil {

    /**
     * Read once when the class loads; the path is not refreshed afterwards.
     */
    public static final String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String appDir = externalDir + File.separator + "imatch";
    
    /**
     * SPACE_UNKNOWN and STATUS_NONE are both 0, so a result of 0 free bytes is read as "no
     * storage", even on a mounted card.
     */
    public static int SPACE_UNKNOWN = 0;
    /** 内存卡剩余空间的错误代码 **/
    public static int STATUS_NONE = 0;
    /**
     * 10240 bytes (10 KiB) is the threshold: e.g. 2 free blocks of 4096 bytes give 8192, which is
     * STATUS_LOW.
     */
    public static long MIN_FREE_BYTES = 10240L;
    public static int STATUS_LOW = 1;
    public static int STATUS_OK = 2;

    /**
     * 判断是否已加载sd卡
     */
    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 判断sd卡相关的文件 是否可写。
     * 
     * @param checkCanWrite 是否需要检查文件的可写权限
     */
    public static boolean isAvailable(boolean checkCanWrite) {
        if (!isMounted()) {
            return false;
        }
        // Passing false skips the directory check, so only the mount state is tested.
        return checkCanWrite ? canWriteAppDir() : true;
    }

    /**
     * 创建sd卡应用目录
     */
    public static int prepareDirs() {

        int ret;
        int status = getSpaceStatus();

        if (status == StorageUtil.STATUS_NONE) {
            ret = STATUS_NONE;
        } else if (status == STATUS_LOW) {
            ret = STATUS_LOW;
        } else {
            // The loop covers only appDir now, but another path added to this array would be
            // created the same way; a failing mkdirs is not reported, so STATUS_OK can still be
            // returned.
            String[] dirs = new String[] { appDir };

            for (String dir : dirs) {
                File cacheDir = new File(dir);
                if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                    cacheDir.mkdirs();
                }
            }

            ret = STATUS_OK;
        }

        return ret;

    }

    /**
     * 判断是否可写应用目录，检查应用目录是否存在或是否可以创建
     */
    private static boolean canWriteAppDir() {
        boolean dirExist = true;

        File dir = new File(appDir);

        if (!dir.isDirectory()) {
            // mkdirs creates any missing parents too; when it returns false, the method reports
            // the directory as not writable.
            dirExist = dir.mkdirs();
        }

        return dirExist ? dir.canWrite() : false;
    }

    /**
     * 获取内存卡剩余空间
     * 
     * @return 剩余空间，sd卡不可用时返回0
     */
    private static long getFreeBytes() {
        long bytes = SPACE_UNKNOWN;
        // isAvailable(true) may create the app directory as a side effect.
        if (!isAvailable(true)) {
            bytes = SPACE_UNKNOWN;
        } else {
            StatFs stat = new StatFs(externalDir);
            // Both ints are widened before multiplying so large cards don't overflow: 4096 blocks
            // of 4096 bytes give 16777216 bytes.
            bytes = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
        }
        return bytes;
    }

    private static int getSpaceStatus() {
        long freeSpace = getFreeBytes();
        // Checked against SPACE_UNKNOWN first, so 0 always maps to STATUS_NONE before the
        // low-space test.
        if (freeSpace == SPACE_UNKNOWN) {
            return STATUS_NONE;
        } else if (freeSpace < MIN_FREE_BYTES) {
            return STATUS_LOW;
        } else {
            return STATUS_OK;
        }
    }

}
