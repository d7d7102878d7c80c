/*
 * Holds a driver's summary (phone, name, address, count, level, avatar, memo) as plain fields
 * written and read through accessors, with no validation or derived values. It does not implement
 * Serializable, so unlike the Serializable entities it cannot be handed whole to anything that
 * needs a Serializable value.
 */
package tdh.ifm.android.imatch.app.entity;

/**
 * 司机信息摘要。
 */
public class DriverProfile {
    private String  phone;
    private String  name;
    private String address;
    private Integer count;
    /**
     * The level is a primitive, so a profile whose level was never set reads back as 0 rather than
     * null.
     */
    private int level;
    private String avatar;
    private String memo;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCount() {
        return count;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAddress() {
        return address;
    }
}
