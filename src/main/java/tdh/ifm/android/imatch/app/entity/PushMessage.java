/*
 * Holds a received push message and derives two pieces of display text from it. getFormattedTime
 * hands the send time to CommonUtil for relative formatting, and getMessageText picks a prompt
 * from typeCode. The int type and the string typeCode are stored separately and nothing here keeps
 * them in sync.
 */
package tdh.ifm.android.imatch.app.entity;

import tdh.ifm.android.imatch.app.CommonUtil;

/**
 * 推送消息
 */
public class PushMessage {
    private int type;
    private long time;  //消息的发送时间
    /**
     * A boxed Boolean, so besides read and unread it can be null when the read state was never
     * set.
     */
    private Boolean read;//是否已读
    private String sender;//发送方
    private String receiver;//接收方
    private String title;//消息标题
    private String content;//消息内容
    private String typeCode;//消息类型代码

    public String getSender() {
        return sender;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Passes the send time to CommonUtil.formatRelativeDate together with a date pattern and a
     * time-of-day pattern, so the choice between the two rests on that helper.
     */
    public String getFormattedTime() {
        return CommonUtil.formatRelativeDate(time, "yyyy-MM-dd", "HH:mm");
    }

    public String getTypeCode() {
        return typeCode;
    }

    /**
     * 根据消息类型代码返回提示文字
     */
    public String getMessageText() {
        // Starts from the empty string, so a null typeCode or any code not listed below yields "".
        // Only SOC, EVAL and QT prompts end with a colon. SOC_NEW, SOC_CANCEL and SOC_CONFIRM
        // share one prompt.
        String messageText = "";
        if (typeCode == null) {
            return messageText;
        }
        switch (typeCode) {
            case "SOC":
                messageText = "您有新的订单消息:";
                break;
            case "EVAL":
                messageText = "您有新的评价消息:";
                break;
            case "CUSTOM":
                messageText = "您有新的系统消息";
                break;
            case "PUSH_FS":
                messageText = "您有新的货源消息";
                break;
            case "QT":
                messageText = "您有新的报价消息:";
                break;
            case "SOC_NEW":
                messageText = "您有新的订单消息";
                break;
            case "SOC_CANCEL":
                messageText = "您有新的订单消息";
                break;
            case "SOC_CONFIRM":
                messageText = "您有新的订单消息";
                break;
            case "DEPART":
                messageText = "您有新的任务";
                break;
            default:
                break;
        }
        return messageText;
    }

    public Boolean getRead() {
        return read;
    }
}
