/*
 * Holds one waybill (order) as plain fields written and read through accessors, with no checks,
 * conversions or derived values. Amounts and measures are BigDecimal, times are kept as text, and
 * a separate long timestamp is stored alongside them. The class is Serializable, and every field
 * type (String, BigDecimal, Integer, long) is serializable too, so new fields must keep that true.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 运单（订单）实体类。
 */
public class Waybill implements Serializable {
    private String orderNo;
    /**
     * state and status are two independent strings with separate accessors; neither is derived
     * from the other.
     */
    private String state;  //订单状态

    /**
     * Boxed, so a quantity that was never set reads back as null, not 0.
     */
    private Integer quantity;//数量
    /**
     * BigDecimal keeps decimal amounts exact; the freight, volume and weight values are stored
     * exactly as passed in, with no scale or rounding applied here.
     */
    private BigDecimal freight; //价格
    private String cargoType;//货物分类
    private String note;
    private String status;
    private String remark;
    private String receiver;//收件人
    private String address;
    private String contact;
    /**
     * sendTime, startTime and arriveTime are stored as the strings given, never parsed, so no
     * format or ordering between them is checked.
     */
    private String sendTime;
    private String startTime;
    private String arriveTime;
    private String driverName;
    private String driverPhone;
    private String plateNo;
    private BigDecimal volume;//体积
    private BigDecimal weight;//重量
    /**
     * cargoName and cargoType are separate fields; setting one never fills the other.
     */
    private String cargoName;//货物明细
    /**
     * A primitive long, so it reads as 0 until set, and it is kept apart from the three text times
     * above.
     */
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCargoType() {
        return cargoType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getStatus() {
        return status;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getContact() {
        return contact;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getAddress() {
        return address;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

}
