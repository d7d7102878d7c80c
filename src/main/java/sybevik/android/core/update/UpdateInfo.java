/*
 * Holds one update-server answer: the full package, an optional patch and per-apk data, filled
 * through the setters and read through the getters. isPatch picks which of the two downloads
 * applies. It asks the UpdateManagerFactory singleton whether the native patcher is loaded, so
 * that answer can change between calls while the fields stay the same.
 */
package sybevik.android.core.update;

import android.text.TextUtils;

import java.util.Map;

/**
 * What the update server answers: the full package, an optional patch against the installed
 * version, and per-apk information for patched ROM apks.
 */
public class UpdateInfo {
    private long size;
    private String md5;
    private String url;
    private String version;
    private long patchSize;
    private String patchMd5;
    private String patchUrl;
    private boolean reinstall;
    private String name;
    private String patchName;
    private boolean forceUpdate;
    /**
     * A raw Map, so the types of its keys and values are not checked here; callers cast what they
     * read.
     */
    private Map apkInfo;

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPatchSize(long patchSize) {
        this.patchSize = patchSize;
    }

    public String getPatchMd5() {
        return patchMd5;
    }

    public void setPatchMd5(String patchMd5) {
        this.patchMd5 = patchMd5;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public void setReinstall(boolean reinstall) {
        this.reinstall = reinstall;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatchName() {
        return patchName;
    }

    public void setPatchName(String patchName) {
        this.patchName = patchName;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public Map getApkInfo() {
        return apkInfo;
    }

    public void setApkInfo(Map apkInfo) {
        this.apkInfo = apkInfo;
    }

    /**
     * The patch is used when the server offers one and the native patcher is loaded; otherwise
     * the full package is.
     */
    public boolean isPatch() {
        // TextUtils.isEmpty is true for both null and "", so a patchUrl of "" gives false and the
        // full package is used. The && short-circuits, so the factory is only asked when a patch
        // URL is present.
        return !TextUtils.isEmpty(patchUrl) && UpdateManagerFactory.getInstance().isNativeLoaded();
    }
}
