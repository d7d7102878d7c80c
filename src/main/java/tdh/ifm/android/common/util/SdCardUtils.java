package tdh.ifm.android.common.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import tdh.ifm.android.common.AppPaths;

public class SdCardUtils
{

    public static boolean isExternalStorageMounted()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageAvailable(boolean checkWritable) {
        if (!isExternalStorageMounted())
            return false;

        if (checkWritable)
            return canWriteStorageDir();

        return true;
    }

    /**
     * Check the status of the storage, then create neccessary folders if
     * non-existent.
     *
     * @return 0 for OK, 1 for low storage, 2 otherwise.
     */
    public static int checkStorageDir()
    {
        // Starts at 1 so the low-storage case needs no assignment. Only the OK case creates
        // folders.
        int ret = 1;
        switch ( getStorageStatus() )
        {
            case ( 2 ):
                ret = 2;
                break;

            case ( 1 ):
                break;

            default:
                ret = 0;

                // Folders that must exist before use. Add further paths here.
                String arr[] = { AppPaths.dataDir };
                File dir;
                for ( String s : arr )
                {
                    dir = new File( s );
                    if ( !dir.exists() || !dir.isDirectory() )
                        dir.mkdirs();
                }

                break;
        }

        return ret;
    }

    /**
     * @return 0 for enough storage, 1 for low storage, 2 otherwise.
     */
    public static int getStorageStatus()
    {
        // The threshold is 512 * 1024 = 524,288 bytes. -1 means storage is unmounted or dataDir is
        // not writable.
        long r = getAvailableStorage();
        if ( r == -1 )
            return 2;
        else if ( r < 512 * 1024 )
            return 1;
        else
            return 0;
    }

    /**
     * @return the number of available bytes on the storage, negative if an
     * error occured
     */
    public static long getAvailableStorage()
    {
        // The writability check may create dataDir as a side effect.
        if ( !isStorageAvailable( true ) )
            return -1;

        StatFs fs = new StatFs( AppPaths.rootPath );
        // Both factors are cast to long before multiplying: 1,000,000 blocks of 4096 bytes is
        // 4,096,000,000, past the int maximum.
        return ( long ) fs.getAvailableBlocks() * ( long ) fs.getBlockSize();
    }

    /**
     * Check to determine if we can write to the directory, creating it if
     * it does not exist.
     */
    private static boolean canWriteStorageDir()
    {
        File dir = new File( AppPaths.dataDir );
        // Creates the folder when absent. Gives false if the path is a file or cannot be created.
        if ( dir.isDirectory() || dir.mkdirs() )
            return dir.canWrite();
        else
            return false;
    }

}
