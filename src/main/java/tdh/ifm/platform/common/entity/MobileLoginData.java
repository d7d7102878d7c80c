/*
 * Holds the values a client sends to log on to the push connection: account name, password, the
 * SIM's ICCID, the device's IMEI and a persistent flag. It is a plain serializable bean with
 * getters and setters and no checks, so any string field may stay null.
 */
package tdh.ifm.platform.common.entity;

import java.io.Serializable;

/**
 * Log-on content of the push connection.
 */
public class MobileLoginData implements Serializable {
    /**
     * Fixed at 1 so that serialized forms stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String username;
    private String password;
    private String iccid;
    private String imei;
    private boolean persistent;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }
}
