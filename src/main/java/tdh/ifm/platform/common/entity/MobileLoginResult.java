/*
 * Serializable bean for a mobile login outcome. resultCode is a short that is compared against the
 * status constants declared here, and the other fields go through plain accessors that do no
 * validation.
 */
package tdh.ifm.platform.common.entity;

import java.io.Serializable;

public class MobileLoginResult implements Serializable {
    /**
     * Only LOGIN_OK is positive, while zero and the negative codes name failure kinds, so success
     * is resultCode == LOGIN_OK.
     */
    public static final short LOGIN_OK = 1;
    public static final short VALIDATE_ERROR = -2;
    public static final short PERMISSION = -3;
    public static final short UNKNOWN_ERROR = -4;
    public static final short PWD_INCORRECT = 0;
    public static final short NOT_EXIST = -1;

    private static final long serialVersionUID = 6900710708680950113L;
    private String extra;
    private String name;
    private String principal;
    private String reason;
    /**
     * Defaults to 0, which equals PWD_INCORRECT, so an unset result reads as a wrong password.
     */
    private short resultCode;
    private String screenno;
    private long lastTime=0;

    public String getExtra() {
        return this.extra;
    }

    public long getLastTime(){
        return lastTime;
    }

    public String getName() {
        return this.name;
    }

    public String getPrincipal() {
        return this.principal;
    }

    public String getReason() {
        return this.reason;
    }

    public short getResultCode() {
        return this.resultCode;
    }

    public String getScreenno() {
        return screenno;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLastTime(long lastTime) {this.lastTime = lastTime;}

    public void setName(String name) {
        this.name = name;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResultCode(short resultCode) {
        this.resultCode = resultCode;
    }

    public void setScreenno(String screenno) {
        this.screenno = screenno;
    }
}
