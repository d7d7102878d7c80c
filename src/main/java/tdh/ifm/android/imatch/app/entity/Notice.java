/*
 * Holds one notification's code, title, content, sender, receiver, status, url, extra data and
 * remark, filled through setters with no checks. The class is Serializable, and every field type
 * is serializable.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;

/**
 * 通知信息实体类。
 */
public class Notice implements Serializable {
    private String code;
    private String title;
    private String content;
    private String sender;
    private String receiver;
    /**
     * A primitive status reads as 0 until it is set.
     */
    private int status;
    private String url;
    private String extra;
    private String remark;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
