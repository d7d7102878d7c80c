/*
 * Serializable order detail bean with customer, address, timing and status fields, plus an item
 * list and paging values. Nothing here derives one field from another, so every value is exactly
 * what a caller set.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {

   private String orderNo;
   /**
    * These and the later status, priority and level are boxed Integers, so null means unset rather
    * than 0.
    */
   private Integer orderType;
   private String customerName;
   private String customerPhone;
   private String address;
   private String city;
   private String district;
   private String street;
   private String zipCode;
   private String remark;
   /**
    * Timestamps are kept as the strings given; nothing here parses them or checks their format.
    */
   private String createdAt;
   private String updatedAt;
   private String expireAt;
   private Integer status;
   /**
    * Stored separately from status; setStatus does not update it, so callers must keep the two
    * consistent.
    */
   private String statusLabel;
   private Integer priority;
   private Integer level;
    /**
     * A raw List with no element type, so callers cast items on read. Java serialization of this
     * object succeeds only if the list and its elements are serializable.
     */
    private List items;

    /**
     * Paging values are stored alongside the order; setting them does not change items.
     */
    private Integer totalCount;
    private Integer pageIndex;

    public String getStatusLabel() {
        return statusLabel;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Integer getLevel() {
        return level;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public List getItems() {
        return items;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }
}
