/*
 * Holds one transaction entry as strings plus a one-byte inOut flag, filled in one step by fromMap
 * from a map whose keys differ from the field names; toString prints all seven fields.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;
import java.util.Map;

public class Bill implements Serializable{

    private String tradeFreight;     //交易金额
    private String tradeTime;       //交易时间
	private String comment;         //注释
    private String tradeType;       //交易类型
    private String orderNo;         //交易编号
    private String status;          //交易状态
    /**
     * A primitive byte, so a bill that was never given a value reads 0.
     */
    private byte inOut;     //收入还是支出

	/**
	 * Maps keys to fields under different names: amount goes to tradeFreight, submitTime to
	 * tradeTime, category to tradeType and comments to comment. A missing String key leaves that
	 * field null.
	 */
	public static Bill fromMap(Map map) {
		Bill bill = new Bill();
		bill.setTradeFreight((String)map.get("amount"));
		bill.setTradeTime((String)map.get("submitTime"));
		bill.setTradeType((String) map.get("category"));
		bill.setComment((String)map.get("comments"));
		bill.setOrderNo((String)map.get("orderNo"));
		bill.setStatus((String) map.get("status"));
		// The Byte cast is unboxed into setInOut's byte parameter, so a missing inOut key throws
		// NullPointerException, and a value stored as another boxed type such as Integer throws
		// ClassCastException.
		bill.setInOut((Byte) map.get("inOut"));
		return bill;
	}

	public String getStatus() {
		return status;
	}

	public void setInOut(byte inOut) {
		this.inOut = inOut;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public byte getInOut() {
		return inOut;
	}

    public void setTradeFreight(String tradeFreight) {
        this.tradeFreight = tradeFreight;
    }

    public String getTradeFreight() {
        return tradeFreight;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeTime() {
        return tradeTime;
    }

	public void setComment(String comment) {
		this.comment = comment;
	}

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    @Override
	public String toString() {
		return "Bill [tradeFreight=" + tradeFreight + ", tradeTime="
				+ tradeTime + ", comment=" + comment + ", tradeType="
				+ tradeType + ", orderNo=" + orderNo + ", status=" + status
				+ ", inOut=" + inOut + "]";
	}

}
