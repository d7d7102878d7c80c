/*
 * Serializable holder for a user's profile: names, contact details, avatar, address parts, a
 * remark, a list of Waybill tags and two numeric values. Its accessors do no processing.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class UserProfile implements Serializable {

    /**
     * This Integer is read and written by getCount and setCount, not by the balance accessors.
     */
    private Integer balance;
    private String nickname;
    private String name;
    private String email;
    private String phone;
    private String avatar;
    /**
     * Read and written by getBalance and setBalance, so this BigDecimal is what those methods
     * report as the balance.
     */
    private BigDecimal amount;
    private List<Waybill> tags;
    private String street;
    private String province;
    private String district;
    private String city;
    private String remark;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Stores into the Integer field balance; pairs with getCount.
     */
    public void setCount(Integer balance) {
        this.balance = balance;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stores into amount, which getBalance returns.
     */
    public void setBalance(BigDecimal amount) {
        this.amount = amount;
    }

    public void setTags(List<Waybill> tags) {
        this.tags = tags;
    }

    public BigDecimal getBalance() {
        return amount;
    }

    /**
     * city has a setter but no getter in this class.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public Integer getCount() {
        return balance;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<Waybill> getTags() {
        return tags;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getDistrict() {
        return district;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet() {
        return street;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

}
