/*
 * Checks a server for ROM updates and installs them through recovery. checkUpdate posts the
 * device's OTA version and identifiers, records the check time that shouldCheckUpdate later
 * compares against a 12-hour interval, and turns the JSON reply into an UpdateInfo. getUpdateDir
 * supplies the folder on the external card, which installPatchUpdate also uses as its work area.
 * installPatchUpdate rebuilds the changed apks from a patch package, zips the result and hands it
 * to installFullUpdate, which writes a recovery command script through a shell and reboots into
 * recovery.
 */
package sybevik.android.core.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.util.DeviceUtils;

public class RomUpdateManager implements UpdateManager {

    // 12 hours between update checks
    private static final long CHECK_INTERVAL = 43200000L;

    /**
     * The same system property decides in UpdateManagerFactory.isRomUpdate whether this manager is
     * chosen at all.
     */
    private String getOtaVersion() {
        return OtaUtils.getSystemProperty("bjrom.otaver");
    }

    /**
     * Returns null when the reply has no usable "obj" entry, meaning no update. Every failure
     * reaches the caller as UpdateException, including a non-200 status, I/O errors, a missing
     * JSON field and a non-String parameter value.
     */
    @Override
    public UpdateInfo checkUpdate(String urlStr, Map params, Context context, String packageName)
            throws UpdateException {
        AppLogger.debug("UpdateManager:Requesting url:" + urlStr);
        try {

            HttpPost httpPost = new HttpPost(urlStr);
            if (params == null)
                params = new HashMap();
            // A caller's map is filled in place, so it gains these four entries, and any caller
            // values under the same keys are replaced.
            params.put("version", getOtaVersion());
            params.put("imei", DeviceUtils.getDeviceId2());
            params.put("iccid", DeviceUtils.getSimSerialNumber2());
            params.put("model", Build.MODEL);

            // 遍历map中所有Key,构造BasicNameValuePair加入NameValuePairs链表
            List nameValuePairs = new ArrayList();
            for (String key : (Set<String>) params.keySet()) {
                nameValuePairs.add(new BasicNameValuePair(key, (String) params.get(key)));
            }

            // 编码表单参数
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "GBK"));

            // 设置10秒连接超时
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);

            HttpClient client = new DefaultHttpClient(httpParams);
            HttpResponse resp = client.execute(httpPost);

            int statusCode = resp.getStatusLine().getStatusCode();

            if (statusCode == 200) {
                // The check time is stored only after a 200 reply and before parsing, so a reply
                // with a malformed body still delays the next check by 12 hours.
                String entity = EntityUtils.toString(resp.getEntity());
                AppLogger.debug("UpdateManager:Response:" + entity);
                // save last check time.
                OtaUtils.putLong(context, "ROM_CHECK_TIME", System.currentTimeMillis());

                JSONObject json = new JSONObject(entity);
                // isNull is true both for an absent key and for a JSON null, and either case
                // returns null.
                if (!json.isNull("obj")) {
                    JSONObject obj = json.getJSONObject("obj");
                    UpdateInfo updateInfo = new UpdateInfo();
                    // Each getter below throws JSONException when its field is missing or has the
                    // wrong type, and that becomes an UpdateException; only isForceUpdate is
                    // optional, defaulting to false.
                    updateInfo.setSize(obj.getLong("size"));
                    updateInfo.setMd5(obj.getString("md5"));
                    updateInfo.setUrl(obj.getString("url"));
                    updateInfo.setVersion(obj.getString("version"));
                    updateInfo.setPatchSize(obj.getLong("patchsize"));
                    updateInfo.setPatchMd5(obj.getString("patchmd5"));
                    updateInfo.setPatchUrl(obj.getString("patchurl"));
                    updateInfo.setReinstall(obj.getBoolean("reinstall"));
                    updateInfo.setUrl(obj.getString("url"));
                    updateInfo.setName(obj.getString("name"));
                    updateInfo.setPatchName(obj.getString("patchname"));
                    if (obj.has("isForceUpdate"))
                        updateInfo.setForceUpdate(obj.getBoolean("isForceUpdate"));
                    else
                        updateInfo.setForceUpdate(false);
                    String apkinfo = obj.getString("apkinfo");
                    Map apkinfoMap = new HashMap();
                    // apkinfo holds one "name,value" pair per line, e.g.
                    // "Foo.apk,abc\nBar.apk,def" gives {Foo.apk=abc, Bar.apk=def}. Blank lines are
                    // skipped, and so are lines that do not split into exactly two parts.
                    for (String apkinfo0 : apkinfo.trim().split("\n")) {
                        if (!TextUtils.isEmpty(apkinfo0)) {
                            String[] kv = apkinfo0.trim().split(",");
                            if (2 == kv.length) {
                                apkinfoMap.put(kv[0].trim(), kv[1].trim());
                            }
                        }
                    }
                    updateInfo.setApkInfo(apkinfoMap);
                    return updateInfo;
                }
                return null;
            } else {
                throw new UpdateException(
                        "UpdateManager:checkUpdate, response not OK! Code=" + statusCode);
            }
        } catch (Exception e) {
            // This catch also takes the UpdateException thrown just above, so a bad status arrives
            // as the cause of this one.
            throw new UpdateException("UpdateManager:checkUpdate err", e);
        }
    }

    /**
     * Returns the "bjsoft/ota" folder on the external card, creating it if needed. Returns null
     * when no card is found or the folder cannot be created, which includes a plain file already
     * sitting at that path.
     */
    @Override
    public File getUpdateDir() {
        File dir = null;
        File file = DeviceUtils.findExternalSdCard();
        if (file != null) {
            dir = new File(file, "bjsoft/ota/");
            if (!dir.exists() || !dir.isDirectory()) {
                if(!dir.mkdirs()) {
                    AppLogger.warn("UpdateManager:Could not create directory:" + dir.getAbsolutePath());
                    dir = null;
                }
            }
        } else {
            AppLogger.warn("UpdateManager:SysUtil.getRealExternalStorage() is null.");
        }

        return dir;
    }

    /**
     * Failures here are logged and swallowed. When the script cannot be written, the method
     * returns without rebooting and the caller gets no exception.
     */
    @Override
    public void installFullUpdate(Context context, File updatefile, UpdateInfo updateInfo) {
        AppLogger.debug("Installing update file...");

        try {
            // the recovery's folder: a setting, the device's /cache/recovery when unset
            String command = OtaUtils.getString(context, "RECOVERY_DIR", "/cache/recovery") + "/extendedcommand";
            // Commands are fed to the shell on its standard input. The closing exit lets waitFor
            // return the status of the last command.
            Process process = Runtime.getRuntime().exec("sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            // Removing the old file first means the two appends below start a fresh script instead
            // of extending an earlier one.
            os.writeBytes("rm -f " + command + "\n");
            os.writeBytes("echo 'ui_print(\"Acme ROM Update Program\");' >> " + command + "\n");

            // Rewrites the path relative to /sdcard. For example,
            // /storage/sdcard1/bjsoft/ota/update.zip, with a card root of /storage/sdcard1,
            // becomes /sdcard/bjsoft/ota/update.zip.
            String zipPath = "/sdcard" + updatefile.getAbsolutePath().replace(DeviceUtils.findExternalSdCard().getAbsolutePath(), "");
            // Written as UTF-8 bytes because writeBytes keeps only the low byte of each char,
            // which would corrupt non-ASCII characters in the path.
            os.write(("echo 'assert(install_zip(\"" + quoteForSingleQuotes(zipPath) + "\"));' >> " + command + "\n").getBytes("UTF-8"));

            os.writeBytes("exit\n");
            os.flush();

            // 等待进程返回
            try {
                // A nonzero exit status skips the reboot, so no install takes place.
                if (process.waitFor() != 0) {
                    AppLogger.debug("UpdateActivity:Creation of install file failed");
                    return;
                }
            } catch (InterruptedException ie) {
                AppLogger.debug("UpdateActivity:Creation of install file interrupted", ie);
                // Restores the interrupt flag cleared by waitFor, so code further up the stack can
                // still see it.
                Thread.currentThread().interrupt();
                return;
            }
        } catch (IOException ioe) {
            AppLogger.debug("UpdateActivity:Error while creating install file", ioe);
            return;
        }

        // 重启到recovery模式安装
        PowerManager pManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Reached only after the script was written with exit status 0.
        pManager.reboot("recovery");
    }

    /**
     * Closes the single-quoted shell string, adds an escaped quote and reopens the string. For
     * example, a'b becomes a'\''b, which the shell passes on as a'b.
     */
    private static String quoteForSingleQuotes(String value) {
        return value.replace("'", "'\\''");
    }

    @Override
    public boolean shouldCheckUpdate(Context context, String packageName) {
        long lastTime = OtaUtils.getLong(context, "ROM_CHECK_TIME", 0L);
        long current = System.currentTimeMillis();
        long delta = current - lastTime;
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("RomUpdateManager: Previous check time:" + DateFormat.format("yyyy/MM/dd kk:mm:ss", lastTime));
            AppLogger.debug("RomUpdateManager: Check interval:" + CHECK_INTERVAL / 1000 + "seconds");
        }
        // True when no time was ever stored (default 0) or at least 12 hours have passed. For
        // example, a check at 08:00 and now 19:00 gives a delta of 39,600,000 ms, below
        // 43,200,000, so false. A clock set back before lastTime makes the delta negative and also
        // gives false.
        return lastTime <= 0 || delta >= CHECK_INTERVAL;
    }

    @Override
    public void installPatchUpdate(Context context, File updatefile, UpdateInfo updateInfo) throws UpdateException {
        AppLogger.debug("Installing update patch...");

        File parentDir = getUpdateDir();
        File tmpDir = null;
        try {

            tmpDir = new File(parentDir, "temp");

            // Clearing the temp dir first keeps files from an earlier run out of the new zip.
            if (tmpDir.exists()) {
                OtaUtils.deleteFile(tmpDir);
            }
            tmpDir.mkdir();

            File updateDir = new File(parentDir, "install/update.zip");
            // Removes a stale install/update.zip, or creates the install folder for it when none
            // exists.
            if (updateDir.exists())
                OtaUtils.deleteFile(updateDir);
            else
                updateDir.getParentFile().mkdirs();


            OtaUtils.unzip(updatefile.getAbsolutePath(), tmpDir.getAbsolutePath());

            File newAppDir = new File(tmpDir, "system/app/");
            File[] patchFiles = newAppDir.listFiles();
            // listFiles returns null when the package has no system/app folder. In that case the
            // downloaded file itself is installed as a full update.
            if (patchFiles == null || patchFiles.length == 0)
                installFullUpdate(context, updatefile, updateInfo);
            else {
                for (File patchFile : patchFiles) {
                    // Only .patch entries are processed; any other files in system/app stay in
                    // place and are zipped as they came.
                    if (!patchFile.getName().endsWith(".patch"))
                        continue;
                    // The rebuilt apk sits beside its patch, so temp/system/app/Foo.patch yields
                    // temp/system/app/Foo.apk. Its file name is the key for both the apk info
                    // lookup and the installed-package lookup.
                    String targetFilePath = patchFile.getAbsolutePath().replace(".patch", ".apk");
                    File targetFile = new File(targetFilePath);

                    // 查找新的apk信息
                    if (updateInfo.getApkInfo() == null) {
                        throw new UpdateException("Could not find apk info for this patch:"
                                + patchFile.getName());
                    }
                    // The value is the second column of the apkinfo line parsed in checkUpdate,
                    // and it is passed on to applyPatch.
                    String newApkInfo = (String) updateInfo.getApkInfo().get(targetFile.getName());
                    if (newApkInfo == null) {
                        throw new UpdateException("Could not find apk info for this patch:"
                                + patchFile.getName());
                    }

                    // 查找已经安装的apk，并且取得原始文件路径
                    PackageInfo pInfo = OtaUtils.findPackageByApkName(context, targetFile.getName());
                    if (pInfo == null)
                        throw new UpdateException("/system/app下找不到原始文件:" + targetFile.getName());

                    // The installed apk at sourceDir is the base that the patch is applied to.
                    OtaUtils.applyPatch(context, patchFile, pInfo.applicationInfo.sourceDir,
                            targetFile.getAbsolutePath(), newApkInfo);
                    // Deleting the patch keeps it out of the zip built below.
                    patchFile.delete();
                }

                // Zips the whole temp tree, rebuilt apks included, into install/update.zip. An
                // exception in the loop stops the run before this step.
                OtaUtils.zip(tmpDir.getAbsolutePath(), updateDir.getAbsolutePath(), false);
                installFullUpdate(context, updateDir, updateInfo);
            }
        } catch (Exception e) {
            // Wraps everything, including the UpdateExceptions thrown above, so the original
            // becomes the cause.
            throw new UpdateException(e);
        } finally {
            if (tmpDir != null) {
                try {
                    // The temp dir is removed whether the run succeeded or failed, and an error
                    // while deleting it is ignored.
                    OtaUtils.deleteFile(tmpDir);
                } catch (IOException ie) {
                }
            }

        }

    }

}
