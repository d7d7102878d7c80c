/*
 * Holds one account transaction and formats it for display. Amounts and fees go to
 * CurrencyUtils.getCurrency, and type and state codes are looked up in the dictionary cache. The
 * time is passed to CommonUtil.formatRelativeDate together with a date pattern and a time pattern.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;

import tdh.ifm.android.imatch.app.CommonUtil;
import tdh.ifm.android.imatch.app.manager.DictCache;
import tdh.thunder.common.utils.CurrencyUtils;

/**
 * 当前模块：交易记录
 */
public class TransactionRecord implements Serializable {

    private Long txId;
    private String txNo;

    private Long amount;
    private String memo;
    private Long fee;
    private String txType;
    private String txState;

    private Long txTime;

    public Long getTxId() {
        return txId;
    }

    public void setTxId(Long txId) {
        this.txId = txId;
    }

    public void setTxNo(String txNo) {
        this.txNo = txNo;
    }

    public String getTxNo() {
        return txNo;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setFee(Long fee) {
        this.fee = fee;
    }

    public void setTxType(String txType) {
        this.txType = txType;
    }

    public String getAmountText() {
        return CurrencyUtils.getCurrency(amount);
    }

    public void setTxTime(Long txTime) {
        this.txTime = txTime;
    }

    public void setTxState(String txState) {
        this.txState = txState;
    }

    public String getFeeText() {
        return CurrencyUtils.getCurrency(fee);
    }

    public Long getFee() {
        return fee;
    }

    /**
     * Returns null when the TXTYPE dictionary has no entry for txType or no such type was loaded.
     * The first call to DictCache.getInstance loads all dictionaries from the database.
     */
    public String getTxTypeName() {
        return DictCache.getInstance().getValue("TXTYPE", txType);
    }

    /**
     * Same lookup as the type name, done under the TXSTATE dictionary.
     */
    public String getTxStateName() {
        return DictCache.getInstance().getValue("TXSTATE", txState);
    }

    public String getTxTimeText() {
        return CommonUtil.formatRelativeDate(txTime,"yyyy-MM-dd","HH:mm");
    }
}
