/*
 * Carries a quoted freight price as BigDecimal amounts plus text remarks. It is serializable
 * through BaseEntity as well as through its own declaration.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 报价详情
 */
public class PriceDetail extends BaseEntity implements Serializable {
    /**
     * 原始价格
     */
    private BigDecimal originalPrice;
    /**
     * 优惠金额
     */
    private BigDecimal discount;
    /**
     * 最终运费
     */
    private BigDecimal finalPrice;
    /**
     * 运价备注
     */
    private String remark;
    /**
     * 注意事项
     */
    private String note;

    public BigDecimal getFinalPrice() {
        return finalPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public String getNote() {
        return note;
    }

    /**
     * Nothing computes finalPrice from originalPrice and discount; each amount is set on its own,
     * so a caller that changes one must keep the others consistent, and any of them may be null.
     */
    public void setFinalPrice(BigDecimal finalPrice) {
        this.finalPrice = finalPrice;
    }

}
