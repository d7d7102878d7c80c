/*
 * Plain serializable holder for an item's name, type, code, address, phone, level, score, status,
 * count and sort. It is filled and read only through setters and getters with no logic of their
 * own.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;

public class ItemInfo implements Serializable {

    private String name;
    /**
     * type, status and count are plain ints, so an unset value reads back as 0.
     */
    private int type;
    private String code;
    private String address;
    private String phone;
    private String remark;
    /**
     * level, score, sort and remark can be set, but no getter in this class reads them back.
     */
    private int level;
    private int score;
    private int status;
    private int count;
    private int sort;

    public int getType() {
        return type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String storeName) {
        this.name = storeName;
    }

    public String getCode() {
        return code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCode(String carNo) {
        this.code = carNo;
    }

    public String getAddress() {
        return address;
    }

    public void setCount(int mbrLevel) {
        this.count = mbrLevel;
    }

    public void setAddress(String storeAddr) {
        this.address = storeAddr;
    }

    public String getPhone() {
        return phone;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPhone(String stPhone) {
        this.phone = stPhone;
    }

    public int getStatus() {
        return status;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCount() {
        return count;
    }
}
