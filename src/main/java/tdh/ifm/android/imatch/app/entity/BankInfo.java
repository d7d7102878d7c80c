/*
 * Holds a bank's number, full name and standard code, copied from a server map by fromMap. Each
 * value goes through String.valueOf, so an absent key is stored as the text "null". standardCode
 * can be set but has no getter.
 */
package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 当前模块：银行信息
 */
public class BankInfo implements Serializable {

    private String bankNo;
    private String fullName;
    private String standardCode;

    public static BankInfo fromMap(Map item) {
        BankInfo bankInfo = new BankInfo();
        bankInfo.setBankNo(String.valueOf(item.get("bankNo")));
        bankInfo.setFullName(String.valueOf(item.get("fullName")));
        bankInfo.setStandardCode(String.valueOf(item.get("standardCode")));
        return bankInfo;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }
}
