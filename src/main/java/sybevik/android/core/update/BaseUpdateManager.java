/*
 * Checks a server for a newer build and installs it. checkUpdate posts the installed versionCode
 * and the device model as a GBK form and turns the JSON reply into an UpdateInfo, or null when
 * there is nothing to update. checkUpdate also stores the time of the check through OtaUtils, and
 * shouldCheckUpdate reads that time, so the two together limit checks to one every twelve hours.
 * installPatchUpdate rebuilds the full apk from a patch in the folder from getUpdateDir, then
 * hands it to the package installer the same way installFullUpdate does.
 */
package sybevik.android.core.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.common.util.DeviceUtils;

/**
 * Updates an app installed as a normal package: asks the update server with the installed
 * versionCode and installs the downloaded apk through the package installer.
 */
public class BaseUpdateManager implements UpdateManager {

    // 12 hours between update checks
    private static final long CHECK_INTERVAL = 43200000L;

    /**
     * When the caller passes a map, version and model are added to that map itself and sent with
     * its other entries; only UpdateException leaves this method.
     */
    @Override
    public UpdateInfo checkUpdate(String urlStr, Map params, Context context, String packageName)
            throws UpdateException {
        AppLogger.debug("UpdateManager:Requesting url:" + urlStr);
        try {
            if (params == null)
                params = new HashMap();
            // getPackageInfo throws when packageName is not installed, and the call then fails
            // with an UpdateException.
            params.put("version", String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode));
            params.put("model", Build.MODEL);

            // 编码表单参数
            StringBuilder form = new StringBuilder();
            // Pairs are joined as key=value with & between them, in the map's iteration order,
            // e.g. version=12&model=X1.
            for (String key : (Set<String>) params.keySet()) {
                if (form.length() > 0)
                    form.append('&');
                // Keys and values are both percent-encoded in GBK to match the declared charset; a
                // null value is sent as the text null.
                form.append(URLEncoder.encode(key, "GBK")).append('=')
                        .append(URLEncoder.encode(String.valueOf(params.get(key)), "GBK"));
            }

            HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
            // 设置10秒连接超时
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("POST");
            // doOutput lets getOutputStream open a request body, so it has to be set before that
            // stream is requested.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=GBK");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("GBK"));
            out.close();

            // getResponseCode sends the request and waits for the reply; any status other than 200
            // closes the connection and fails the call.
            int statusCode = conn.getResponseCode();
            if (statusCode != 200) {
                conn.disconnect();
                throw new UpdateException(
                        "UpdateManager:checkUpdate, response not OK! Code=" + statusCode);
            }
            String entity = read(conn.getInputStream());
            conn.disconnect();
            AppLogger.debug("UpdateManager:Response:" + entity);
            // save last check time.
            OtaUtils.putLong(context, "APP_CHECK_TIME", System.currentTimeMillis());

            // The check time is stored after a 200 reply but before parsing, so a body that fails
            // to parse still counts as a check for shouldCheckUpdate.
            JSONObject json = new JSONObject(entity);
            // A missing or null obj means there is no update, and the method returns null.
            if (json.isNull("obj"))
                return null;
            JSONObject obj = json.getJSONObject("obj");
            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.setSize(obj.optLong("size"));
            updateInfo.setMd5(obj.optString("md5", null));
            // url is the only required field: without it getString throws and the call fails,
            // while the other fields fall back to 0, false or null.
            updateInfo.setUrl(obj.getString("url"));
            updateInfo.setVersion(obj.optString("version", null));
            updateInfo.setPatchSize(obj.optLong("patchsize"));
            updateInfo.setPatchMd5(obj.optString("patchmd5", null));
            updateInfo.setPatchUrl(obj.optString("patchurl", null));
            updateInfo.setReinstall(obj.optBoolean("reinstall"));
            updateInfo.setName(obj.optString("name", null));
            updateInfo.setPatchName(obj.optString("patchname", null));
            updateInfo.setForceUpdate(obj.optBoolean("isForceUpdate", false));
            return updateInfo;
        } catch (UpdateException e) {
            // Rethrown unchanged so that a non-200 failure is not wrapped a second time.
            throw e;
        } catch (Exception e) {
            throw new UpdateException("UpdateManager:checkUpdate err", e);
        }
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and decodes the bytes as UTF-8; the stream
     * is closed even when reading fails.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    @Override
    public boolean shouldCheckUpdate(Context context, String packageName) {
        long lastTime = OtaUtils.getLong(context, "APP_CHECK_TIME", 0L);
        // True when no check was ever stored or at least 43200000 ms have passed; e.g. a check 10
        // hours ago gives 36000000 ms, so the result is false.
        return lastTime <= 0 || System.currentTimeMillis() - lastTime >= CHECK_INTERVAL;
    }

    @Override
    public File getUpdateDir() {
        // Returns null when there is no external card or the folder cannot be created; a folder
        // that already exists is used as it is.
        File file = DeviceUtils.findExternalSdCard();
        if (file == null) {
            AppLogger.warn("UpdateManager:No external storage for updates.");
            return null;
        }
        File dir = new File(file, "bjsoft/update/");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            AppLogger.warn("UpdateManager:Could not create directory:" + dir.getAbsolutePath());
            return null;
        }
        return dir;
    }

    /**
     * Hands the apk to the package installer, which asks the user to confirm.
     */
    @Override
    public void installFullUpdate(Context context, File updateFile, UpdateInfo updateInfo) {
        AppLogger.debug("Installing update file...");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
        // NEW_TASK is required because the context passed in need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Patches the installed apk into the new one, checks it against the full package's md5 and
     * installs it.
     */
    @Override
    public void installPatchUpdate(Context context, File updateFile, UpdateInfo updateInfo)
            throws UpdateException {
        AppLogger.debug("Installing update patch...");
        File dir = getUpdateDir();
        if (dir == null)
            throw new UpdateException("UpdateManager:No directory for the patched apk");
        // Uses the apk name sent by the server, or the package name with .apk added when that name
        // is empty.
        String name = TextUtils.isEmpty(updateInfo.getName()) ? context.getPackageName() + ".apk" : updateInfo.getName();
        File newApk = new File(dir, name);
        try {
            // The patch is applied to the apk this app runs from and checked against the full
            // package's md5; an IOException is wrapped, while an UpdateException from the patcher
            // passes through unchanged.
            OtaUtils.applyPatch(context, updateFile, context.getApplicationInfo().sourceDir,
                    newApk.getAbsolutePath(), updateInfo.getMd5());
        } catch (IOException e) {
            throw new UpdateException(e);
        }
        installFullUpdate(context, newApk, updateInfo);
    }
}
