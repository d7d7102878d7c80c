package tdh.ifm.android.imatch.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 当前模块：订单状态
 */
public class OrderStatusInfo implements Parcelable {

    private String orderId;
    private String orderNo;
    private String orderType;
    private String status;
    private long createTime;
    private String remark;
    private List items;
    private String payStatus;

    public String getStatus() {
        return status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setItems(List items) {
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

    public List getItems() {
        return items;
    }

    public String getPayStatus() {
        return payStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(orderType);
        dest.writeString(orderNo);
        dest.writeLong(createTime);
        dest.writeString(status);
        dest.writeString(remark);
        dest.writeString(payStatus);

    }

    public static final Parcelable.Creator CREATOR
            = new OrderStatusInfoCreator();

}
