/*
 * Static helpers for the update code. It provides a private preference store, which holds the last
 * check time that BaseUpdateManager keeps, and a reflective read of system properties. It also
 * offers recursive delete, and zip and unzip that copy streams in 8192-byte chunks. Further
 * helpers find an installed package by its apk file name, and rebuild an apk with the native
 * bspatch and then check its md5. Apart from that preference file, no state is kept.
 */
package sybevik.android.core.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * File, preference and package helpers for the update managers.
 */
public class OtaUtils {
    /**
     * putLong, getLong and getString all read and write this one private preference file.
     */
    private static final String PREFS_NAME = "sybevik.update";

    /**
     * Reads a system property through android.os.SystemProperties; "" when it is not set, null
     * when it cannot be read.
     */
    public static String getSystemProperty(String key) {
        // The class is reached by reflection because it is not part of the public SDK; any
        // failure, such as a missing class or method, yields null.
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static void putLong(Context context, String key, long value) {
        // commit writes the value to disk before returning, so it is kept even if the process ends
        // right after.
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void deleteFile(File file) throws IOException {
        // Children are deleted first because a directory must be empty before it can be deleted;
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // A path that does not exist is not an error; a failed delete throws, and whatever was not
        // yet deleted stays in place.
        if (file.exists() && !file.delete()) {
            throw new IOException("Could not delete " + file.getAbsolutePath());
        }
    }

    /**
     * Extracts every entry of the zip file into dir.
     */
    public static void unzip(String zip, String dir) throws IOException {
        File target = new File(dir);
        // The trailing separator makes the prefix test match whole folder names: with target
        // /data/up, an entry that resolves to /data/upx/a fails the test against /data/up/ even
        // though it starts with /data/up.
        String targetPath = target.getCanonicalPath() + File.separator;
        ZipFile zipFile = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(target, entry.getName());
                // An entry that resolves outside dir, such as ../a, stops the whole extraction,
                // and files already written stay.
                if (!file.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("Zip entry outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Parent folders are created for each file because a zip need not list a
                    // file's directory entries before the file.
                    file.getParentFile().mkdirs();
                    InputStream in = zipFile.getInputStream(entry);
                    OutputStream out = new FileOutputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        out.close();
                        in.close();
                    }
                }
            }
        } finally {
            zipFile.close();
        }
    }

    /**
     * Packs the files under dir into a zip file; with includeDir the entries start with the
     * directory's own name, otherwise with what it contains.
     */
    public static void zip(String dir, String zip, boolean includeDir) throws IOException {
        File source = new File(dir);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        try {
            if (includeDir) {
                // With includeDir, a dir /x/res that holds a.txt gives the entries res/ and
                // res/a.txt; without it, the only entry is a.txt.
                addToZip(out, source, source.getName() + "/");
            } else {
                // When dir is not a directory its children are null, and the result is an empty
                // zip.
                File[] children = source.listFiles();
                if (children != null) {
                    for (File child : children) {
                        addToZip(out, child, child.getName());
                    }
                }
            }
        } finally {
            out.close();
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            // Zip marks a directory entry by a trailing slash, so one is added when it is missing.
            String dirName = entryName.endsWith("/") ? entryName : entryName + "/";
            out.putNextEntry(new ZipEntry(dirName));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Child names are built under the directory's entry name, so the nesting is
                    // kept, e.g. res/img/b.png.
                    addToZip(out, child, dirName + child.getName());
                }
            }
        } else {
            out.putNextEntry(new ZipEntry(entryName));
            InputStream in = new BufferedInputStream(new FileInputStream(file));
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            out.closeEntry();
        }
    }

    /**
     * Copies until the end of the stream without closing either side; the callers close both
     * streams.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /**
     * The installed package whose apk file has this name, or null.
     */
    public static PackageInfo findPackageByApkName(Context context, String apkName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            // Only the file name of sourceDir is compared, so /data/app/x.apk matches x.apk; the
            // first match in the installed list is returned, and packages without application info
            // are skipped.
            if (info.applicationInfo != null && info.applicationInfo.sourceDir != null
                    && new File(info.applicationInfo.sourceDir).getName().equals(apkName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Builds newApk from oldApk and the bsdiff patch with the native patcher, then checks it
     * against the md5 the server gave for it.
     */
    public static void applyPatch(Context context, File patch, String oldApk, String newApk, String apkInfo)
            throws IOException, UpdateException {
        // UpdateManagerFactory has to have loaded the native library before bspatch can be linked,
        // so this is checked first.
        if (!UpdateManagerFactory.getInstance().isNativeLoaded()) {
            throw new UpdateException("The native patcher is not loaded");
        }
        // bspatch reads oldApk and the patch and writes newApk; any non-zero result becomes an
        // UpdateException that carries the code.
        int result = bspatch(oldApk, newApk, patch.getAbsolutePath());
        if (result != 0) {
            throw new UpdateException("bspatch failed with " + result + " for " + patch.getName());
        }
        // A null apkInfo skips the check; otherwise case is ignored in the comparison, and an
        // output that does not match is deleted before the failure is reported.
        if (apkInfo != null && !apkInfo.equalsIgnoreCase(md5(new File(newApk)))) {
            deleteFile(new File(newApk));
            throw new UpdateException("The patched apk does not match its md5: " + newApk);
        }
    }

    /**
     * The md5 of a file's content as 32 lower-case hex digits.
     */
    public static String md5(File file) throws IOException {
        MessageDigest digest;
        try {
            // The checked exception is turned into an IOException so that it fits the method's
            // signature.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking with 0xff turns a negative byte into 0 to 255, and %02x pads each byte to
            // two digits, e.g. byte -1 gives ff and byte 10 gives 0a.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * bspatch from the native library that UpdateManagerFactory loads; 0 on success.
     */
    private static native int bspatch(String oldFile, String newFile, String patchFile);
}
