package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;

import tdh.ifm.android.common.util.StringUtils2;
import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.manager.DictCache;

/**
 * Serializable ticket. Its type name comes from the dictionary cache. The truck search keeps a
 * truck here: carrier id in sequence, name in title, mobile in subtitle, plate in imageUrl, truck
 * type in typeCode, length in price, load in discount, portrait in coverUrl, level in sortOrder,
 * empty/loaded in remark, and the route in depart and target.
 */
public class Ticket implements Serializable {

    // 序号
    private int sequence;
    // 标题
    private String title;
    // 副标题
    private String subtitle;
    // 主图
    private String imageUrl;
    private String ticketNo;
    private String typeCode;
    // 票券面值
    private double price;
    private double discount;
    private String coverUrl;
    // 备注
    private String remark;
    // 显示顺序
    private int sortOrder;
    // 最大可用数量
    private Integer maxUse;
    // 剩余可用数量
    private Integer remaining;
    // 出发地、目的地代码
    private Integer depart;
    private Integer target;

    public void setDepart(Integer depart) {
        this.depart = depart;
    }

    public void setTarget(Integer target) {
        this.target = target;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setMaxUse(Integer maxUse) {
        this.maxUse = maxUse;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSequence() {
        return sequence;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setRemaining(Integer remaining) {
        this.remaining = remaining;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getDiscount() {
        return discount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Returns an empty string only when ticketNo equals "". Otherwise, a null ticketNo included,
     * it looks up typeCode under the "TKTYPE" dictionary.
     */
    public String getTypeName(){
        return "".equals(ticketNo)?"":DictCache.getInstance().getValue("TKTYPE", typeCode);
    }

    /**
     * Returns null for a blank coverUrl. Otherwise it returns the cover URL with the "preview"
     * suffix.
     */
    public String getPreviewUrl(){
        return StringUtils2.isNotBlank(coverUrl)? CommonUtil.addFileNameSuffix(coverUrl, "preview"):null;
    }

    public String getRemark() {
        return remark;
    }
}
