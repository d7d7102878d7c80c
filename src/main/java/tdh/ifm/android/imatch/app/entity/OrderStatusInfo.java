/*
 * Holds one entry of an order's status history and carries it between Android components as a
 * Parcelable. The reply-named setters write into the same fields as the order-named setters, so
 * both sets of names read and overwrite shared state. writeToParcel flattens the entry, and the
 * static CREATOR field is the way back.
 */
package tdh.ifm.android.imatch.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 当前模块：订单状态
 * <p>
 * An entry of an order's status list. The list replies' keys are kept in the order fields: type
 * ("1" waybill, "2" exception) in orderId, comment in orderNo, time in createTime, the images in
 * items, the city in payStatus and the latitude in remark; the longitude has its own field,
 * because status holds the state code ("70" unloaded).
 */
public class OrderStatusInfo implements Parcelable {

    private String orderId;
    private String orderNo;
    private String orderType;
    private String status;
    private long createTime;
    private String remark;
    private List<String> items;
    private String payStatus;
    private String lon;

    /**
     * The alias setters have no matching getters; values set here are read back through the
     * order-named getters, and a later call to either setter of a pair replaces the earlier value.
     */
    public void setType(String type) {
        this.orderId = type;
    }

    public void setComment(String comment) {
        this.orderNo = comment;
    }

    public void setTime(long time) {
        this.createTime = time;
    }

    public void setImages(List<String> images) {
        this.items = images;
    }

    public void setCity(String city) {
        this.payStatus = city;
    }

    public void setLat(String lat) {
        this.remark = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Shares createTime with setTime, so whichever of the two runs last wins.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public List<String> getItems() {
        return items;
    }

    public String getPayStatus() {
        return payStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is fixed: orderId, orderType, orderNo, createTime, status, remark,
        // payStatus, lon, then the items list last. Reading must follow the same sequence, or
        // values land in the wrong fields.
        dest.writeString(orderId);
        dest.writeString(orderType);
        dest.writeString(orderNo);
        dest.writeLong(createTime);
        dest.writeString(status);
        dest.writeString(remark);
        dest.writeString(payStatus);
        dest.writeString(lon);
        dest.writeStringList(items);

    }

    /**
     * Android's Parcel looks up a static field by this exact name to rebuild instances from the
     * flattened form.
     */
    public static final Parcelable.Creator CREATOR
            = new OrderStatusInfoCreator();

}
