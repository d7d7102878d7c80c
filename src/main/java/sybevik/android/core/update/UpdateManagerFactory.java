/*
 * Singleton that picks an UpdateManager for a package based on where the apk is installed, and
 * loads the native patch libraries once when the class loads. getUpdateManager tries the ROM case
 * first, then a priv-app install, then a package outside /system/app, and throws if none applies.
 * isNativeLoaded reports whether both native libraries loaded.
 */
package sybevik.android.core.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

import tdh.ifm.android.common.AppLogger;

public class UpdateManagerFactory {
    private static UpdateManagerFactory instance = new UpdateManagerFactory();

    private static boolean nativeLoaded = false;

    static {
        try {
            // nativeLoaded becomes true only when both libraries load. If either throws
            // UnsatisfiedLinkError, the flag stays false and class loading carries on.
            System.loadLibrary("bspatch");
            System.loadLibrary("Patcher");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            AppLogger.debug("Couldn't loadLibrary bspatch", e);
        }
    }

    private UpdateManagerFactory() {
    }

    public static UpdateManagerFactory getInstance() {
        return instance;
    }

    /**
     * Checks whether the ROM carries a numeric OTA version and this app is
     * installed under /system/app, so it is updated together with the ROM.
     */
    public boolean isRomUpdate(Context context, String packageName) {
        String ota = OtaUtils.getSystemProperty("bjrom.otaver");
        if (!TextUtils.isEmpty(ota)) {
            try {
                // Parsing only checks that the property is a whole number, so "12a" returns false.
                // An empty or absent value skips straight to false.
                Integer.parseInt(ota);
            } catch (NumberFormatException e) {
                return false;
            }

            PackageManager pm = context.getPackageManager();
            String myPackage = context.getPackageName();
            try {
                // The lookup is for the context's own package, and it is true when that apk path
                // begins with /system/app.
                return pm.getPackageInfo(myPackage, 0).applicationInfo.sourceDir.startsWith("/system/app");
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger.debug("UpdateCenter:isRomUpdate error", e);
            }
        }
        return false;
    }

    public boolean isNativeLoaded() {
        return nativeLoaded;
    }

    /**
     * check whether this app is pre-installed as a privilege app
     */
    public boolean isPrivApp(Context context, String packageName) {
        PackageManager pMgr = context.getPackageManager();
        // Scans every installed package for an exact name match; a package that is not installed
        // gives false.
        List<PackageInfo> pInfosList = pMgr.getInstalledPackages(0);
        int size = pInfosList.size();
        for (int i = 0; i < size; i++) {
            PackageInfo item = pInfosList.get(i);
            if (item.packageName.equals(packageName)) {
                return item.applicationInfo.sourceDir.startsWith("/system/priv-app");
            }
        }
        return false;
    }

    /**
     * Checks whether the package is installed and its apk is not located under /system/app.
     */
    public boolean isNonSystemApp(Context context, String packageName) {
        PackageManager pMgr = context.getPackageManager();
        List<PackageInfo> pInfosList = pMgr.getInstalledPackages(0);
        int size = pInfosList.size();
        for (int i = 0; i < size; i++) {
            PackageInfo item = pInfosList.get(i);
            if (item.packageName.equals(packageName)) {
                // A priv-app path such as /system/priv-app/X.apk also counts as non-system here,
                // because it does not start with /system/app.
                return !item.applicationInfo.sourceDir.startsWith("/system/app");
            }
        }
        return false;
    }

    public UpdateManager getUpdateManager(Context context, String packageName)
            throws UpdateException {
        // Order matters: a priv-app also passes isNonSystemApp, so it must be caught earlier. A
        // package under /system/app that is not a ROM update, or one that is not installed, ends
        // in the exception.
        if (isRomUpdate(context, packageName)) {
            return new RomUpdateManager();
        } else if (isPrivApp(context, packageName)) {
            return new PrivAppUpdateManager();
        } else if (isNonSystemApp(context, packageName)) {
            return new BaseUpdateManager();
        } else {
            throw new UpdateException("Could not get update manager for package:" + packageName);
        }
    }

}
